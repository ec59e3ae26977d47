package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean;

import java.util.List;

/**
 * One group of the sent interactions: a course on one day, {courseName, startTime (the
 * day), proList:[the sendings]}. pickUp marks the group folded.
 */
public class WorkSendInteractionBean {

    private String courseName;
    private String startTime;
    private boolean pickUp;
    private List<WorkSendInteractionDetailBean> proList;

    public String getCourseName() {
        return courseName;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isPickUp() {
        return pickUp;
    }

    public void setPickUp(boolean pickUp) {
        this.pickUp = pickUp;
    }

    public List<WorkSendInteractionDetailBean> getProList() {
        return proList;
    }
}
