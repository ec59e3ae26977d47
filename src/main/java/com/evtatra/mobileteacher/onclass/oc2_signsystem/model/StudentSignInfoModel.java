/*
 * Holds the getStudentSignInfo reply as a status code plus one DataBean of the student's class
 * details and term attendance figures. The class has getters only, so its values come solely from
 * whatever fills the fields from the reply.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.model;

/**
 * The getStudentSignInfo reply: the student's admin class details and the term's attendance
 * counts, with the leave and sign-in shares as texts such as "85.5%".
 */
public class StudentSignInfoModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Returned as filled in; nothing here checks it against code.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The counts are whole numbers of sessions per status, while the two shares arrive already
     * worked out as text.
     */
    public static class DataBean {

        private String academyName;
        private String className;
        private String instructorName;
        private String majorName;
        private int latedCount;
        private int leaveEarlyCount;
        private int truancyCount;
        private int perLeaveCount;
        private int publicLeaveCount;
        private int sickLeaveCount;
        /**
         * Kept as text with its percent sign, as in "85.5%", so a screen shows the server's figure
         * as sent instead of computing it from the counts.
         */
        private String leavePercent;
        private String signPerCent;

        public String getAcademyName() {
            return academyName;
        }

        public String getClassName() {
            return className;
        }

        public String getInstructorName() {
            return instructorName;
        }

        public String getMajorName() {
            return majorName;
        }

        public int getLatedCount() {
            return latedCount;
        }

        public int getLeaveEarlyCount() {
            return leaveEarlyCount;
        }

        public int getTruancyCount() {
            return truancyCount;
        }

        public int getPerLeaveCount() {
            return perLeaveCount;
        }

        public int getPublicLeaveCount() {
            return publicLeaveCount;
        }

        public int getSickLeaveCount() {
            return sickLeaveCount;
        }

        public String getLeavePercent() {
            return leavePercent;
        }

        public String getSignPerCent() {
            return signPerCent;
        }
    }
}
