/*
 * A plain data holder for one sent interaction's details. It has no logic beyond getters and
 * setters that store and return each value unchanged. The counts and status are ints that read 0
 * until set, and the ids, names and times are Strings that read null until set.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean;

public class WorkSendInteractionDetailBean {

    private String interactionId;
    /**
     * Stored as a bare int; nothing here limits it to a range or set of codes.
     */
    private int interactionSendStatus;
    /**
     * Time values are kept as Strings, so no parsing or format check happens here; a getter
     * returns exactly what its setter was given.
     */
    private String endSendTime;
    private String endTime;
    private String interactionSendId;
    private String interactionName;
    private String interactionTypeId;
    private String courseTimeId;
    /**
     * Declared as Object rather than String, so the setter accepts a value of any type and callers
     * must cast what the getter returns.
     */
    private Object userId;
    private String courseId;
    private String startTime;
    /**
     * The paired counters (read/unread, scored/unScored, submit/unSubmit) are independent fields:
     * nothing here makes a pair add up to stuCount or rejects negative values.
     */
    private int unreadCount;
    private int readCount;
    private int unScored;
    private int scored;
    private int unSubmit;
    private int submit;
    private String classId;
    private String className;
    /**
     * Stored as given; it is not derived from the counters above.
     */
    private int stuCount;
    private String courseName;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getInteractionSendStatus() {
        return interactionSendStatus;
    }

    public void setInteractionSendStatus(int interactionSendStatus) {
        this.interactionSendStatus = interactionSendStatus;
    }

    public String getEndSendTime() {
        return endSendTime;
    }

    public void setEndSendTime(String endSendTime) {
        this.endSendTime = endSendTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInteractionSendId() {
        return interactionSendId;
    }

    public void setInteractionSendId(String interactionSendId) {
        this.interactionSendId = interactionSendId;
    }

    public String getInteractionName() {
        return interactionName;
    }

    public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

    public String getInteractionTypeId() {
        return interactionTypeId;
    }

    public void setInteractionTypeId(String interactionTypeId) {
        this.interactionTypeId = interactionTypeId;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnScored() {
        return unScored;
    }

    public void setUnScored(int unScored) {
        this.unScored = unScored;
    }

    public int getScored() {
        return scored;
    }

    public void setScored(int scored) {
        this.scored = scored;
    }

    public int getUnSubmit() {
        return unSubmit;
    }

    public void setUnSubmit(int unSubmit) {
        this.unSubmit = unSubmit;
    }

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
