package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

import java.io.Serializable;

/**
 * One student's row of a sent resource (sdResourceDetailLink): the feedback detail's id, the student, when
 * the feedback came and when it was scored, and the score (0-10). Handed to the feedback screens as an
 * Intent extra.
 */
public class PersonalListBean implements Serializable {

    private String resourceDetailId;
    private String userName;
    private String userCode;
    private String feedbackTime;
    private String updateTime;
    private int commentRank;

    public String getResourceDetailId() {
        return resourceDetailId;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public int getCommentRank() {
        return commentRank;
    }
}
