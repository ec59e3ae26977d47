package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

import java.util.List;

/**
 * One teaching plan as queryTeachPlanBySdPlanId answers it for the edit and view screens:
 * {planInfo, planWeek, timeIndex, timeLength, nodeList (the knowledge points it covers)}.
 */
public class EditTeachPlanBean {

    private String planInfo;
    private int planWeek;
    private int timeIndex;
    private String timeLength;
    private List<KnowledgePointBean> nodeList;

    public String getPlanInfo() {
        return planInfo;
    }

    public int getPlanWeek() {
        return planWeek;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public List<KnowledgePointBean> getNodeList() {
        return nodeList;
    }
}
