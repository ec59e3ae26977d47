/*
 * Holds one course-time entry of sent homework, read and written through plain getters and
 * setters. Its `proList` carries the per-class detail beans that the already-sent list adapter
 * renders row by row.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean;

import java.util.List;

public class WorkSendHomeworkBean {
    private String courseId;
    private String courseName;
    private String startTime;
    private String homeworkName;
    private String courseTimeId;
    /**
     * Stored as a raw int. Its meaning is set by whoever fills the bean.
     */
    private int queryType;
    private String createTime;
    /**
     * A plain flag with no behaviour of its own.
     */
    private boolean isPickUp;
    /**
     * May stay null until set, because nothing here initialises it.
     */
    private List<WorkSendHomeworkDetailBean> proList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    /**
     * Its getter appears at the end of the class, apart from this setter.
     */
    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public List<WorkSendHomeworkDetailBean> getProList() {
        return proList;
    }

    public void setProList(List<WorkSendHomeworkDetailBean> proList) {
        this.proList = proList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Returns the same field that `setHomeworkName` writes.
     */
    public String getHomeworkName() {
        return homeworkName;
    }

}
