/*
 * A data holder for the detail of one interaction result: which interaction and question it
 * belongs to, the content and answer, a score, a comment with its time, a nested question object
 * and a resource path. Every accessor reads or writes one field with no validation. It does not
 * implement Serializable, so unlike the list-level interaction bean it can't be passed whole as a
 * Serializable extra.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

public class InteractionDetailsBean {
    private String interactionId;//    互动主键id
    private String interactionName;//    互动名称
    private String designId;//    设计id
    private String interactionTypeId;//    互动类型id  互动类型 1：测试，2：问答
    private String userId;//    用户id
    private String courseId;//    课程id
    private String questionId;//    题号主键id
    private String interactionTrunk;//    互动内容
    private String termId;//    学期id
    private String interactionAnswer;//    互动答案
    /**
     * Both int flags default to 0 when the source leaves them out.
     */
    private int status;//    状态
    private int whetherSend;//    是否下发  否 1-0是
    /**
     * An int defaulting to 0, so an unscored detail and a score of zero read the same here.
     */
    private int score; //分数
    /**
     * The comment text and its time are kept as given; commentTime is a string and is never parsed
     * here.
     */
    private String commentInfo;
    private String commentTime;
    /**
     * Holds a reference to the nested question object; getQuestion returns that same object, so
     * changes made through it show up in this bean.
     */
    private InteractionQuestionBean question;
    private String createTime;//    创建时间
    private String updateTime;//    更新时间
    /**
     * Stored as an opaque string; nothing here builds or resolves a path from it.
     */
    private String resourceUri;//文件路径ID

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public InteractionQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(InteractionQuestionBean question) {
        this.question = question;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getInteractionAnswer() {
        return interactionAnswer;
    }

    public void setInteractionAnswer(String interactionAnswer) {
        this.interactionAnswer = interactionAnswer;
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
