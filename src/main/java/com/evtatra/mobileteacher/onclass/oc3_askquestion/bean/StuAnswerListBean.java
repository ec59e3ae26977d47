package com.evtatra.mobileteacher.onclass.oc3_askquestion.bean;

/**
 * A student asked in a question: {raiseId, studentId, studentName, userSex ("1"/"2"), count
 * (answers so far), totalScore (all scores so far), questStatus ("1" not scored, "2" scored),
 * score (this answer's score out of 10)}.
 */
public class StuAnswerListBean {

    private String raiseId;
    private String studentId;
    private String studentName;
    private String userSex;
    private int count;
    private double totalScore;
    private String questStatus;
    private String score;

    public String getRaiseId() {
        return raiseId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserSex() {
        return userSex;
    }

    public int getCount() {
        return count;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public String getQuestStatus() {
        return questStatus;
    }

    public void setQuestStatus(String questStatus) {
        this.questStatus = questStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
