package com.evtatra.mobileteacher.onclass.oc7_homework.bean;

/**
 * A homework, from the library or placed in a design: {homeworkId, homeworkName, createTime} and,
 * in a design, {sdHomeworkId (its place in the design), status (1 in use, 0 disabled), whetherSend
 * (1 sent to students, 0 not)}; sent to a class: {homeworkProgressId, className, sendTime, updateTime,
 * status (1 in use, 0 stopped), endSendTime and endTime (when it was ended; null while it runs)}.
 * check is the row's pick on the workbench's homework chooser, not read from the server.
 */
public class HomeworkBean {

    private String homeworkId;
    private String homeworkName;
    private String createTime;
    private String sdHomeworkId;
    private int status;
    private int whetherSend;
    private String homeworkProgressId;
    private String className;
    private String sendTime;
    private String updateTime;
    private String endSendTime;
    private String endTime;
    private boolean check;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSdHomeworkId() {
        return sdHomeworkId;
    }

    public int getStatus() {
        return status;
    }

    public int getWhetherSend() {
        return whetherSend;
    }

    public String getHomeworkProgressId() {
        return homeworkProgressId;
    }

    public String getClassName() {
        return className;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getEndSendTime() {
        return endSendTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
