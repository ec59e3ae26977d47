package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean;

import java.util.List;

/**
 * One teaching class of a course, with its session in the chosen week where there is one:
 * {courseTimeId, classId, className, startTime, orgList:[administrative classes]}. selected marks
 * the class shown or picked, checked the class ticked whole.
 */
public class TeachingClassBean {

    private String courseTimeId;
    private String classId;
    private String className;
    private String startTime;
    private List<XingZhengClassBean> orgList;
    private boolean selected;
    private boolean checked;

    public String getCourseTimeId() {
        return courseTimeId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<XingZhengClassBean> getOrgList() {
        return orgList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
