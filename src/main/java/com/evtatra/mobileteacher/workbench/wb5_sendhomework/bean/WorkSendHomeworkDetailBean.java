package com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean;

/**
 * One sending of a sent-homework group (an element of WorkSendHomeworkBean.getProList()):
 * {homeworkProgressId, homeworkId, homeworkName, className, sendTime, status (1 in use, 0 stopped),
 * endSendTime (when it was ended; null while it runs), startTime and endTime (its course session's,
 * "yyyy-MM-dd HH:mm:ss")}.
 */
public class WorkSendHomeworkDetailBean {

    private String homeworkProgressId;
    private String homeworkId;
    private String homeworkName;
    private String className;
    private String sendTime;
    private int status;
    private String endSendTime;
    private String startTime;
    private String endTime;

    public String getHomeworkProgressId() {
        return homeworkProgressId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getClassName() {
        return className;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }

    public String getEndSendTime() {
        return endSendTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
