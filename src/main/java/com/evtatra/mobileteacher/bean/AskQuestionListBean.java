package com.evtatra.mobileteacher.bean;

/**
 * One question asked in a session: {teachQuesId, type ("0" roll call, "1" random, "2" buzz-in),
 * createTime, count (students asked)}.
 */
public class AskQuestionListBean {

    private String teachQuesId;
    private String type;
    private String createTime;
    private int count;

    public String getTeachQuesId() {
        return teachQuesId;
    }

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCount() {
        return count;
    }
}
