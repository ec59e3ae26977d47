/*
 * Holds one option of a question, carrying both the reference answer and the student's response.
 * isCheck and stuChecked are int flags where 1 means selected, isCorrect marks whether the option
 * is right, and stuInput holds free text the student typed. It is Serializable, so it can travel
 * in an Intent extra.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

import java.io.Serializable;

public class QuestionDetailsBean implements Serializable {
    private String questionDetailId;//    主键id
    private String questionId; //所属题号id
    private String optionIndex;//       选项号
    private String resourceContent;//选项内容
    /**
     * As an int, anything other than 1 (including the default 0) counts as not selected under the
     * comment's rule.
     */
    private int isCheck;// 是否选中  1：选中

    private boolean isCorrect;// 是否正确
    private String stuInput;//  学生自己填的答案
    private int stuChecked;//  学生自己有勾上的 1:勾上


    /**
     * Boolean accessor pair isCorrect()/setCorrect follows the JavaBeans "is" convention for the
     * property "correct".
     */
    public boolean isCorrect() {
        return isCorrect;
    }
    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public String getStuInput() {
        return stuInput;
    }

    public void setStuInput(String stuInput) {
        this.stuInput = stuInput;
    }

    public int getStuChecked() {
        return stuChecked;
    }

    public void setStuChecked(int stuChecked) {
        this.stuChecked = stuChecked;
    }

    public String getQuestionDetailId() {
        return questionDetailId;
    }

    public void setQuestionDetailId(String questionDetailId) {
        this.questionDetailId = questionDetailId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionIndex() {
        return optionIndex;
    }

    public void setOptionIndex(String optionIndex) {
        this.optionIndex = optionIndex;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
