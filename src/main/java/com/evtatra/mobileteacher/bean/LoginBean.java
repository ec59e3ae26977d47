/*
 * Gson fills the login reply into three nested levels, reached as getData().getUser().getTerm();
 * any level missing from the JSON leaves its getter returning null, so each step of that chain can
 * be null.
 */
package com.evtatra.mobileteacher.bean;

/**
 * Login reply: {code, msg, data: {token, user: {userId, userName, schoolName, sex,
 * term: {termId, termName, termWeeks}}}}.
 */
public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The holders are static nested classes, so Gson can create them without an enclosing
     * LoginBean.
     */
    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean {
        private String userId;
        private String userName;
        private String schoolName;
        /**
         * sex is text here, unlike the int userSex of a leave record.
         */
        private String sex;
        private TermBean term;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSex() {
            return sex;
        }

        public TermBean getTerm() {
            return term;
        }
    }

    public static class TermBean {
        private String termId;
        private String termName;
        /**
         * An absent termWeeks reads as 0.
         */
        private int termWeeks;

        public String getTermId() {
            return termId;
        }

        public String getTermName() {
            return termName;
        }

        public int getTermWeeks() {
            return termWeeks;
        }
    }
}
