package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean;

import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;

/**
 * One administrative class inside a teaching class, as queryStudentByWeek gives it: the class
 * students' ClassInfoBean {orgName, userList:[students]} under the name the send screens use.
 */
public class XingZhengClassBean extends ClassInfoBean {
}
