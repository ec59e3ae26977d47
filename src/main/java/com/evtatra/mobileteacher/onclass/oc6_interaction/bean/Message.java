/*
 * Holds one discussion message posted on an interaction result, linking it to the result detail,
 * the interaction and the interaction send it belongs to, plus who wrote it and when. The poster's
 * display name and sex are stored alongside the ids so a view can show them without another
 * lookup. Accessors only read or write fields.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

public class Message {
    private String discussId;//	讨论主键id
    private String discusserId;//	讨论人id
    /**
     * An int that is never assigned stays 0, which is neither 1 nor 2, so an unset role can be
     * told apart.
     */
    private int discusserType;//	讨论人角色  1：学生，2：老师
    private String createTime;//	创建时间
    private String discussContent;//	讨论内容
    private String detailId;//	结果主键id
    private String interactionId;//	互动主键id
    private String interactionSendId;//        互动下发id
    /**
     * userName and userSex are plain strings with no format checks here.
     */
    private String userName;
    private String userSex;

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public String getDiscusserId() {
        return discusserId;
    }

    public void setDiscusserId(String discusserId) {
        this.discusserId = discusserId;
    }

    public int getDiscusserType() {
        return discusserType;
    }

    public void setDiscusserType(int discusserType) {
        this.discusserType = discusserType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiscussContent() {
        return discussContent;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getInteractionSendId() {
        return interactionSendId;
    }

    public void setInteractionSendId(String interactionSendId) {
        this.interactionSendId = interactionSendId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
