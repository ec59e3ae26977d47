package com.evtatra.mobileteacher.onclass.oc1_classstudent.bean;

import java.io.Serializable;

/**
 * One student as the lists send it: {userId, userName, userCode, userAccount, userSex (1 male,
 * 2 female), userPhoto (a path on the web site), orgId}, with the fields that group, homework and
 * sign lists add (score, groupId, checkedFlag, leaderFlag, detailId, sendId, homeworkId, and their
 * times). selected is kept by the app.
 */
public class StudentListBean implements Serializable {

    private String userId;
    private String userName;
    private String userCode;
    private String userAccount;
    private int userSex;
    private String userPhoto;
    private String orgId;
    private String score;
    private String groupId;
    private String checkedFlag;
    private String leaderFlag;
    private String detailId;
    private String sendId;
    private String homeworkId;
    private String createTime;
    private String updateTime;
    private String submitTime;
    private boolean selected;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getScore() {
        return score;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCheckedFlag() {
        return checkedFlag;
    }

    public String getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(String leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
