package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean;

import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

import java.util.List;

/**
 * One administrative class inside a teaching class, as queryStudentByWeek gives it:
 * {orgName, userList:[students]}. selected marks the class ticked on the send screens.
 */
public class XingZhengClassBean {

    private String orgName;
    private List<StudentListBean> userList;
    private boolean selected;

    public String getOrgName() {
        return orgName;
    }

    public List<StudentListBean> getUserList() {
        return userList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
