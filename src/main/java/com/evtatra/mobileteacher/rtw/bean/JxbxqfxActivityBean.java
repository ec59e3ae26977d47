package com.evtatra.mobileteacher.rtw.bean;

/**
 * A course a teaching class follows, as selectFollowCourseByClass lists them: a course of a term
 * (TjgzkcActivityBean) with classListId; childBean holds its statistics once loaded.
 */
public class JxbxqfxActivityBean extends TjgzkcActivityBean {

    private String classListId;
    private JxbxqfxActivityChildBean childBean;

    public String getClassListId() {
        return classListId;
    }

    public void setClassListId(String classListId) {
        this.classListId = classListId;
    }

    public JxbxqfxActivityChildBean getChildBean() {
        return childBean;
    }

    public void setChildBean(JxbxqfxActivityChildBean childBean) {
        this.childBean = childBean;
    }
}
