/*
 * Exposes one missed course session read-only. No setter or constructor sets a field, so each
 * getter returns null (or 0 for count) unless something outside the class fills the fields.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

/**
 * One course session a leave misses: {courseTime ("yyyy-MM-dd HH:mm:ss HH:mm"), timeIndex
 * ("1"-"12"), courseName, courseCode, className, count (students), courseDistrict}.
 */
public class LeaveCourseDetailsBean {

    private String courseTime;
    /**
     * Kept as text rather than a number, in the "1"-"12" form.
     */
    private String timeIndex;
    private String courseName;
    private String courseCode;
    private String className;
    /**
     * The student count, which stays 0 while unset.
     */
    private int count;
    private String courseDistrict;

    public String getCourseTime() {
        return courseTime;
    }

    public String getTimeIndex() {
        return timeIndex;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getClassName() {
        return className;
    }

    public int getCount() {
        return count;
    }

    public String getCourseDistrict() {
        return courseDistrict;
    }
}
