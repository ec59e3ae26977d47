/*
 * A mutable, serializable data holder for one interaction record: its own id and name, the design,
 * course, term and creating user it belongs to, its type, send flags, time fields and a selection
 * flag. Every accessor just reads or writes one field, with no checks or conversions. Because it
 * implements Serializable, a whole instance can be passed through Intent.putExtra(String,
 * Serializable) or a Bundle.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding,
 * removing or retyping a field changes it.
 */
public class InteractionBean implements Serializable {
    private String interactionId;//    互动主键id
    private String interactionName;//    互动名称
    private String designId;//    设计主键id
    /**
     * Held as a String, so callers must compare by text ("1") rather than by number.
     */
    private String interactionTypeId;//    互动类型id  互动类型 1：测试，2：问答
    private String userId; //创建用户
    private String courseId;  //    课程id
    private String termId;  //    学期id

    /**
     * An int that is never set keeps the default 0, so 0 is what an unset status reads as.
     */
    private int status;//    状态
    /**
     * An int flag; if no value is assigned it reads as 0.
     */
    private int whetherSend; //是否下发
    private int interactionSendStatus;//互动状态 1:后续互动 2:历史互动 3：全部互动
    private String createTime;//    创建时间
    private String updateTime;//   更新时间
    /**
     * startTime, endTime and endSendTime are plain strings; nothing here parses or checks them, so
     * their format is whatever the setter was given.
     */
    private String startTime;
    private String endTime;
    private String endSendTime;
    private String questionId;
    private String interactionTrunk;
    private String interactionSendId;
    /**
     * A bean introspector sees this flag as property "check" through isCheck()/setCheck(), while a
     * field-based mapper such as Gson sees the key "isCheck", so renaming either side changes how
     * it is mapped.
     */
    private boolean isCheck;

    public String getEndSendTime() {
        return endSendTime;
    }

    public void setEndSendTime(String endSendTime) {
        this.endSendTime = endSendTime;
    }

    public int getInteractionSendStatus() {
        return interactionSendStatus;
    }

    public void setInteractionSendStatus(int interactionSendStatus) {
        this.interactionSendStatus = interactionSendStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getInteractionTrunk() {
        return interactionTrunk;
    }

    public void setInteractionTrunk(String interactionTrunk) {
        this.interactionTrunk = interactionTrunk;
    }

    /**
     * JavaBeans boolean form: the getter drops the "get" prefix and keeps the field's "is" name.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Setter is named setCheck, not setIsCheck, to pair with isCheck() as the property "check".
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getInteractionSendId() {
        return interactionSendId;
    }

    public void setInteractionSendId(String interactionSendId) {
        this.interactionSendId = interactionSendId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWhetherSend() {
        return whetherSend;
    }

    public void setWhetherSend(int whetherSend) {
        this.whetherSend = whetherSend;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
