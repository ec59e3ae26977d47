package com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One teaching class of a course, as getTeachingClassList lists them: {classId, className,
 * orgList: the admin classes it draws from}. The list is empty, never null, when the reply has
 * none.
 */
public class TeachingClassListBean {

    private String classId;
    private String className;
    private List<OrgListBean> orgList = new ArrayList<>();

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<OrgListBean> getOrgList() {
        return orgList;
    }
}
