/*
 * Gson fills one leave request row by matching JSON keys to field names, and the getters only hand
 * the values back, with nothing parsed or checked on the way.
 */
package com.evtatra.mobileteacher.bean;

/**
 * One leave request: {leaveId, leaveTypeName, createTime, startTime, endTime (all
 * "yyyy-MM-dd ..."), studentName, userCode, userSex (1 male, 2 female), leaveStatus ("1" handled,
 * "0" revoked)}.
 */
public class LeaveRecordListBean {

    private String leaveId;
    private String leaveTypeName;
    /**
     * All three times stay raw text, so any date comparison or arithmetic needs parsing first.
     */
    private String createTime;
    private String startTime;
    private String endTime;
    private String studentName;
    private String userCode;
    /**
     * An absent or null userSex reads as 0, which is neither of the two coded values.
     */
    private int userSex;
    /**
     * leaveStatus is text, so compare it with "1".equals(...) rather than ==.
     */
    private String leaveStatus;

    public String getLeaveId() {
        return leaveId;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }
}
