package com.evtatra.mobileteacher.onclass.oc1_classstudent.bean;

import java.util.List;

/**
 * One admin class of a teaching class: {orgName, userList: [students]}. selected is kept by the app.
 */
public class ClassInfoBean {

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
