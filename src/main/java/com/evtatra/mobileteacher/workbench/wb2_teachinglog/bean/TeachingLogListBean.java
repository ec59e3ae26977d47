/*
 * Holds one journal row. journalId is the only field with a setter, so it is the only value other
 * code can change once the object exists; every other field is read-only through its getter. A
 * screen can therefore keep the same object after a save and give it the id of the newly stored
 * log.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean;

/**
 * One teaching log (journal) of a session: {journalId (null until saved), courseId, courseTimeId,
 * courseName, startTime, classId, className, count (students), roomId, roomName, timeIndex
 * (periods, e.g. "3,4,5"), termId, summary, reflect, others}.
 */
public class TeachingLogListBean {

    private String journalId;
    private String courseId;
    private String courseTimeId;
    private String courseName;
    private String startTime;
    private String classId;
    private String className;
    /**
     * An int, so a reply without the field reads as 0 students rather than null.
     */
    private int count;
    private String roomId;
    private String roomName;
    /**
     * Text rather than a number because it can name several periods: splitting "3,4,5" on commas
     * gives three periods.
     */
    private String timeIndex;
    private String termId;
    /**
     * summary, reflect and others are free text that stays null when the log has none.
     */
    private String summary;
    private String reflect;
    private String others;

    /**
     * Leaves every string null and count at 0.
     */
    public TeachingLogListBean() {
    }

    public String getJournalId() {
        return journalId;
    }

    /**
     * The only mutator, used to record the id once the log exists.
     */
    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getCount() {
        return count;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTimeIndex() {
        return timeIndex;
    }

    public String getTermId() {
        return termId;
    }

    public String getSummary() {
        return summary;
    }

    public String getReflect() {
        return reflect;
    }

    public String getOthers() {
        return others;
    }
}
