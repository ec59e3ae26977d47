/*
 * An event payload carrying a message string plus one of several optional parameter groups: a type
 * and a time, course/lesson/time-id strings, a district name and id, or four counts with a total.
 * Each constructor fills only its own group and leaves the other fields at null or zero, so a
 * reader must know which constructor built the event before relying on a field. Every field except
 * time is private with a getter and setter; time is also public and can be read or written
 * directly.
 */
package com.evtatra.mobileteacher.bean;

public class MessageEvent {
    // 消息内容
    private String msg;
    /**
     * msgType is set only by the (msg, msgType) and (msg, msgType, time) constructors or by its
     * setter.
     */
    private String msgType;
    private String msgCourseName;
    private String msgLesson;
    private String msgTimeId;
    // 消息附带参数
    public int time;
    private String msgDistrictName;
    private String msgDistrictId;
    /**
     * The counts are never summed here: totalCount is whatever the caller passes, so it need not
     * equal count1 + count2 + count3 + count4.
     */
    private int count1;
    private int count2;
    private int count3;
    private int count4;
    private int totalCount;


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getCount3() {
        return count3;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public int getCount4() {
        return count4;
    }

    public void setCount4(int count4) {
        this.count4 = count4;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public MessageEvent(String msg, int count1, int count2, int count3, int count4, int totalCount) {
        this.msg = msg;
        this.count1 = count1;
        this.count2 = count2;
        this.count3 = count3;
        this.count4 = count4;
        this.totalCount = totalCount;
    }

    public MessageEvent(String msg, String msgType, int time){
        this.time = time;
        this.msg = msg;
        this.msgType = msgType;
    }

    public String getMsgCourseName() {
        return msgCourseName;
    }

    public void setMsgCourseName(String msgCourseName) {
        this.msgCourseName = msgCourseName;
    }

    public String getMsgLesson() {
        return msgLesson;
    }

    public void setMsgLesson(String msgLesson) {
        this.msgLesson = msgLesson;
    }

    public String getMsgTimeId() {
        return msgTimeId;
    }

    public void setMsgTimeId(String msgTimeId) {
        this.msgTimeId = msgTimeId;
    }

    public String getMsgDistrictName() {
        return msgDistrictName;
    }

    public void setMsgDistrictName(String msgDistrictName) {
        this.msgDistrictName = msgDistrictName;
    }

    public String getMsgDistrictId() {
        return msgDistrictId;
    }

    public void setMsgDistrictId(String msgDistrictId) {
        this.msgDistrictId = msgDistrictId;
    }

    /**
     * Four strings select this constructor, and its message is the last argument, after the course
     * name, lesson and time id.
     */
    public MessageEvent(String msgCourseName, String msgLesson, String msgTimeId, String msg) {
        this.msgCourseName = msgCourseName;
        this.msgLesson = msgLesson;
        this.msgTimeId = msgTimeId;
        this.msg = msg;
    }

    /**
     * This has the same arity as the (msg, msgType, time) constructor but takes msg last. Passing
     * three strings selects this one, so a district event's text goes in the third argument.
     */
    public MessageEvent(String msgDistrictName, String msgDistrictId, String msg) {
        this.msgDistrictName = msgDistrictName;
        this.msgDistrictId = msgDistrictId;
        this.msg = msg;
    }

    public MessageEvent(String msg, String msgType) {
        this.msg = msg;
        this.msgType = msgType;
    }

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Sets time without msgType, which stays null.
     */
    public MessageEvent(String msg, int time){
        this.msg = msg;
        this.time = time;
    }

}
