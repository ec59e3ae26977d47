/*
 * Holds one teaching class row with getters and setters and no logic. Each field, the student
 * count included, is kept as a String.
 */
package com.evtatra.mobileteacher.rtw.bean;

/**
 * A teaching class of a teacher, as selectTeachClassByTerm lists them: {classId, className,
 * studentCounts, courseId, courseName, teacherId}.
 */
public class JxbClassActivityBean {

    private String classId;
    private String className;
    /**
     * Stored as text, as received; a caller that needs a number has to parse it.
     */
    private String studentCounts;
    private String courseId;
    private String courseName;
    private String teacherId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentCounts() {
        return studentCounts;
    }

    public void setStudentCounts(String studentCounts) {
        this.studentCounts = studentCounts;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
