package com.evtatra.mobileteacher.rtw.bean;

/**
 * A followed course on a student's analysis, as selectFollowCourseByClass lists them: a course of a
 * term (TjgzkcActivityBean) with classListIdOne; childBean holds the student's statistics against
 * the class once loaded.
 */
public class GrxqfxActivityListBean extends TjgzkcActivityBean {

    private String classListIdOne;
    private GrxqfxActivityListChildBean childBean;

    public String getClassListIdOne() {
        return classListIdOne;
    }

    public void setClassListIdOne(String classListIdOne) {
        this.classListIdOne = classListIdOne;
    }

    public GrxqfxActivityListChildBean getChildBean() {
        return childBean;
    }

    public void setChildBean(GrxqfxActivityListChildBean childBean) {
        this.childBean = childBean;
    }
}
