/*
 * Describes one course session: codes, names and ids of the course and class, its start and end
 * time, sign counts, a selected flag and a change flag. It is a mutable holder that implements
 * Serializable, so whole instances can be written into an Android Intent or Bundle and read back
 * with all their fields. Each getter and setter only stores or returns the field, with no copy and
 * no check, so null strings and zero counts pass through unchanged.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

import java.io.Serializable;

/**
 * Serializable needs every field to be serializable too. Any new field must keep that, or writing
 * an instance fails at runtime with NotSerializableException.
 */
public class CourseListBean implements Serializable {
    private String classesCode;
    private String classesName;
    private int count;
    private String courseCode;
    private String courseId;
    private String courseName;
    private String courseTimeId;
    private String districtName;
    /**
     * endTime and startTime are free-form Strings. Nothing here parses or orders them, so any
     * comparison depends on the text format the setter received.
     */
    private String endTime;
    private int maxSignCount;
    private int signedCount;
    private String startTime;
    private String msgId;
    private String classId;
    private String className;
    private String courseInfo;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean changeFlag;
    /**
     * Boxed Boolean with three states: null until set, then true or false. Unboxing a null value
     * in an if or a boolean assignment throws NullPointerException.
     */
    private Boolean isSelected;
    private String enableSignTimeEnd;
    private String courseStatus;
    private String designId;
    /**
     * Defaults to 0, which cannot be told apart from an explicit 0.
     */
    private int timeIndex;
    private String courseTimeStatus;
    private String sdPlanId;

    public String getSdPlanId() {
        return sdPlanId;
    }

    public void setSdPlanId(String sdPlanId) {
        this.sdPlanId = sdPlanId;
    }

    public String getCourseTimeStatus() {
        return courseTimeStatus;
    }

    public void setCourseTimeStatus(String courseTimeStatus) {
        this.courseTimeStatus = courseTimeStatus;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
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

    /**
     * Named getSelected rather than isSelected, and it returns the boxed value. Callers must
     * handle null, for example with Boolean.TRUE.equals(getSelected()).
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }

    public boolean isChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(boolean changeFlag) {
        this.changeFlag = changeFlag;
    }

    public String getEnableSignTimeEnd() {
        return enableSignTimeEnd;
    }

    public void setEnableSignTimeEnd(String enableSignTimeEnd) {
        this.enableSignTimeEnd = enableSignTimeEnd;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getClassesCode() {
        return classesCode;
    }

    public void setClassesCode(String classesCode) {
        this.classesCode = classesCode;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMaxSignCount() {
        return maxSignCount;
    }

    public void setMaxSignCount(int maxSignCount) {
        this.maxSignCount = maxSignCount;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
