/*
 * Holds a single journal id string, which is null until setJournalId is called.
 */
package com.evtatra.mobileteacher.bean;

public class TeachingLogSaveSuccessBean {

    private String journalId;

    public String getJournalId() {
        return journalId;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }
}
