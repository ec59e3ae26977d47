package com.evtatra.mobileteacher.onclass.oc3_askquestion.bean;

/**
 * A student of a question's class: {studentId, studentName, userSex ("1" male, "2" female),
 * count (answers so far), score (total score so far, ten points a star), raiseStatus ("1" hand
 * raised or buzzed in, "0" not), raiseId (the student's answer record, null while there is none)}.
 */
public class RaiseHandBean {

    private String studentId;
    private String studentName;
    private String userSex;
    private int count;
    private String score;
    private String raiseStatus;
    private String raiseId;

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

    public String getScore() {
        return score;
    }

    public String getRaiseStatus() {
        return raiseStatus;
    }

    public String getRaiseId() {
        return raiseId;
    }
}
