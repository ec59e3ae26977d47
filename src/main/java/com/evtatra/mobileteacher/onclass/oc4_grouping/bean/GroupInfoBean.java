package com.evtatra.mobileteacher.onclass.oc4_grouping.bean;

import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of a class in a course: {groupId, groupName, userList: [members, each with its
 * leaderFlag]}. Handed to the edit screen as an Intent extra.
 */
public class GroupInfoBean implements Serializable {

    private String groupId;
    private String groupName;
    private List<StudentListBean> userList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<StudentListBean> getUserList() {
        return userList;
    }
}
