package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

/**
 * One student's entry in one sign-in, as queryOnceSign lists them: the student, the admin class
 * and the entry's status ("0" not signed, "9" signed, "1" late, "2" left early, "5" absent, "3"/"4"/"6"
 * sick/personal/other leave).
 */
public class OnceSignInfoBean {

    private String userId;
    private String userName;
    private String userCode;
    private String orgId;
    private String userPhoto;
    private String msgId;
    private String signId;
    private String className;
    private String signStatus;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSignId() {
        return signId;
    }

    public String getClassName() {
        return className;
    }

    public String getSignStatus() {
        return signStatus;
    }
}
