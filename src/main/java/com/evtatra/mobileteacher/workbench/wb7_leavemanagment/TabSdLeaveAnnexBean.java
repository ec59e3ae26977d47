package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

/**
 * One attachment of a leave request: {annexUri}, a path relative to the web site.
 */
public class TabSdLeaveAnnexBean {

    private String annexUri;

    public String getAnnexUri() {
        return annexUri;
    }
}
