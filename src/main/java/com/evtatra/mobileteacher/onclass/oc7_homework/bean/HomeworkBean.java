package com.evtatra.mobileteacher.onclass.oc7_homework.bean;

/**
 * A homework, from the library or placed in a design: {homeworkId, homeworkName, createTime} and,
 * in a design, {sdHomeworkId (its place in the design), status (1 in use, 0 disabled), whetherSend
 * (1 sent to students, 0 not)}.
 */
public class HomeworkBean {

    private String homeworkId;
    private String homeworkName;
    private String createTime;
    private String sdHomeworkId;
    private int status;
    private int whetherSend;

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
}
