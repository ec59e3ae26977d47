package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

import java.io.Serializable;

/**
 * One course the teacher teaches in a term, as queryCourseListByUserId lists them: {courseId,
 * courseName, count (its class hours in the term), termId}. check is the row's selection on the
 * course pickers, not read from the server; termName is added by the screens that choose the
 * term. Screens hand it on in an Intent ("courseInfo").
 */
public class JobCourseListBean implements Serializable {

    private String courseId;
    private String courseName;
    private int count;
    private String termId;
    private String termName;
    private boolean check;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCount() {
        return count;
    }

    public String getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
