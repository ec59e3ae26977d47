package com.evtatra.mobileteacher.bean;

/**
 * The session's question still running, if any: {type ("0" roll call, "2" buzz-in), teachQuesId,
 * count}.
 */
public class LastUnFinishInfoBean {

    private String type;
    private String teachQuesId;
    private int count;

    public String getType() {
        return type;
    }

    public String getTeachQuesId() {
        return teachQuesId;
    }

    public int getCount() {
        return count;
    }
}
