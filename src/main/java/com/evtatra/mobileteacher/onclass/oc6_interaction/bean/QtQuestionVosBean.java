package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the question library or of a homework ("qtQuestionVos"), with the student's
 * answer and score when it comes from a homework. Serializable: the question library returns the
 * picked one in an Intent ("questionBean"). Setters: homework details are read with fastjson.
 */
public class QtQuestionVosBean implements Serializable {
    private String questionId;//    试题主键id
    private String typeId;//    题型 0单选 1多选 2填空有序 3填空无序 4主观 6判断
    private String questionTrunk;//    题干（HTML）
    private String answer;//    正确答案（HTML）
    private String createTime;//    创建时间
    private List<QuestionDetailsBean> questionDetails;//    选项
    private String stuAnswer;//    学生答案
    private String score;//    老师给的分数，""：未评分
    private String resourceUri;//    学生上传的图片，逗号分隔

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getQuestionTrunk() {
        return questionTrunk;
    }

    public void setQuestionTrunk(String questionTrunk) {
        this.questionTrunk = questionTrunk;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<QuestionDetailsBean> getQuestionDetails() {
        return questionDetails;
    }

    public void setQuestionDetails(List<QuestionDetailsBean> questionDetails) {
        this.questionDetails = questionDetails;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }
}
