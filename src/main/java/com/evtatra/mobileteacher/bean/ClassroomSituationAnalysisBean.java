/*
 * Holds one record of identifiers, four level strings, a creator and timestamps as mutable fields
 * with plain getters and setters, and does no parsing or checks.
 */
package com.evtatra.mobileteacher.bean;

public class ClassroomSituationAnalysisBean {

    /**
     * Two identifiers coexist: id is an int that defaults to 0, and percentId is a String that
     * defaults to null.
     */
    private int id;
    private String percentId;
    private String percentInfo;
    private String percentType;
    /**
     * These four values are Strings, so comparing them compares text, and "9" is greater than "10"
     * under compareTo. If they hold numbers, parse them first; Integer.parseInt throws
     * NumberFormatException on empty or non-numeric text.
     */
    private String excellent;
    private String better;
    private String normal;
    private String sharperLower;
    private String creator;
    private String createTime;
    /**
     * updateTime is an Object while createTime is a String, so the two cannot be compared without
     * a cast or conversion.
     */
    private Object updateTime;

    public String getPercentId() {
        return percentId;
    }

    public void setPercentId(String percentId) {
        this.percentId = percentId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPercentInfo() {
        return percentInfo;
    }

    public void setPercentInfo(String percentInfo) {
        this.percentInfo = percentInfo;
    }

    public String getPercentType() {
        return percentType;
    }

    public void setPercentType(String percentType) {
        this.percentType = percentType;
    }

    public String getExcellent() {
        return excellent;
    }

    public void setExcellent(String excellent) {
        this.excellent = excellent;
    }

    public String getBetter() {
        return better;
    }

    public void setBetter(String better) {
        this.better = better;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getSharperLower() {
        return sharperLower;
    }

    public void setSharperLower(String sharperLower) {
        this.sharperLower = sharperLower;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    /**
     * Accepts any value, including null, which is also the field's state before the first call.
     */
    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
