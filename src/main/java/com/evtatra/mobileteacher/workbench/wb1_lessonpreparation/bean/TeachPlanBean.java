/*
 * Carries one plan's fields to the screens, with getters only. InstructionalDesignHomeworkAdapter
 * reads getPlanStatus() from Common.teachPlanBean and shows a homework's action only while it is
 * 1.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

/**
 * One teaching plan of a course: {sdPlanId, planInfo, planWeek, timeIndex, timeLength,
 * createTime, planStatus (1 in use, 0 disabled), prepareLessonsStatus (0 none, 1 or 2 prepared)}.
 */
public class TeachPlanBean {

    private String sdPlanId;
    private String planInfo;
    private int planWeek;
    private int timeIndex;
    private String timeLength;
    private String createTime;
    /**
     * Defaults to 0, so a plan whose reply lacks the field reads as disabled.
     */
    private int planStatus;
    private int prepareLessonsStatus;

    /**
     * Leaves every field at its default, so strings are null and the numbers are 0 (no week, no
     * period, not prepared) until filled.
     */
    public TeachPlanBean() {
    }

    public String getSdPlanId() {
        return sdPlanId;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public int getPrepareLessonsStatus() {
        return prepareLessonsStatus;
    }
}
