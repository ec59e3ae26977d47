package com.evtatra.mobileteacher.rtw.bean;

import java.util.List;

/**
 * One admin class of a teaching class's roster, as selectAndSearchStudents lists them:
 * {orgName, count, classId, students: [{userId, userName, userCode, userSex}]}, each student read
 * into the student bean (userSex "1" is male).
 */
public class XqfxActivityBean {

    private String orgName;
    private String count;
    private String classId;
    private List<GrxqfxActivityBean> students;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<GrxqfxActivityBean> getStudents() {
        return students;
    }

    public void setStudents(List<GrxqfxActivityBean> students) {
        this.students = students;
    }
}
