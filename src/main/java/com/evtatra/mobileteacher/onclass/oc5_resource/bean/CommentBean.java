/*
 * Holds one student's feedback on a sent resource next to the teacher's score and comment on it.
 * It has only getters, no setters or constructor arguments, so the app reads these fields but
 * never writes them.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

/**
 * A student's feedback on a sent resource and the teacher's score and comment on it (resourceDetailComment).
 */
public class CommentBean {

    /**
     * Student side: photo, name, code, when the feedback came and its text.
     */
    private String userPhoto;
    private String userName;
    private String userCode;
    private String feedbackTime;
    private String feedbackInfo;
    /**
     * A primitive int, so a missing score reads as 0 rather than null.
     */
    private int commentRank;
    /**
     * Teacher side: photo, name, when the comment was made and its text.
     */
    private String teacherPhoto;
    private String teacherName;
    private String commentTime;
    private String commentInfo;

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    public int getCommentRank() {
        return commentRank;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentInfo() {
        return commentInfo;
    }
}
