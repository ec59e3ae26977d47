/*
 * Exposes one leave request read-only. There are no setters, so each getter returns null until
 * something outside the class fills its field. The attachment getter hands back the list object
 * the bean holds, so a caller that changes that list changes the bean too.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import java.util.List;

/**
 * One leave request in full: {leaveTypeName, startTime, endTime ("yyyy-MM-dd HH:mm"), leaveSpan,
 * courseLeaveSpan (hours, "0.00"), createTime, studentName, studentId, className, leaveStatus ("1"
 * handled, "0" revoked), leaveReason, tabSdLeaveAnnex: [{annexUri}]}.
 */
public class LeaveDetailsBean {

    private String leaveTypeName;
    private String startTime;
    private String endTime;
    /**
     * Both spans are text. The course span carries two decimals, so parse it before comparing
     * amounts.
     */
    private String leaveSpan;
    private String courseLeaveSpan;
    private String createTime;
    private String studentName;
    private String studentId;
    private String className;
    /**
     * Compared as a string code, not a number.
     */
    private String leaveStatus;
    private String leaveReason;
    /**
     * Null while unset, so callers must check it before iterating.
     */
    private List<TabSdLeaveAnnexBean> tabSdLeaveAnnex;

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaveSpan() {
        return leaveSpan;
    }

    public String getCourseLeaveSpan() {
        return courseLeaveSpan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getClassName() {
        return className;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public List<TabSdLeaveAnnexBean> getTabSdLeaveAnnex() {
        return tabSdLeaveAnnex;
    }
}
