/*
 * Holds one organization record as plain fields, most of them with a getter and setter. The
 * identifier, name and class id are typed as String. The rest are declared as Object, so whatever
 * value is assigned is kept as is, and a caller reading them must check or cast the type itself.
 * Nothing is validated or derived: each setter stores its argument unchanged, including null, and
 * each getter returns the stored reference.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean;

public class OrgListBean {
    private String orgId;
    /**
     * Object-typed fields such as this one carry no type contract. A reader should test with
     * instanceof before casting, rather than assume the value is a number or a string.
     */
    private Object parentId;
    private Object orgCode;
    private String orgName;
    private Object orgLevel;
    private Object orgType;
    private Object orgKk;
    private Object orgStatus;
    private Object createTime;
    private Object updateTime;
    private Object courseId;
    private Object userId;
    private Object teacherId;
    private Object termId;
    /**
     * One of the three String fields, alongside orgId and orgName. It can be compared or passed on
     * as text without a cast.
     */
    private String classId;
    private Object groupId;
    private Object userList;

    public String getOrgId() {
        return orgId;
    }

    /**
     * Plain assignment with no check, so null or an empty string is stored exactly as given; the
     * other setters behave the same way.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(Object orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Object getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(Object orgLevel) {
        this.orgLevel = orgLevel;
    }

    public Object getOrgType() {
        return orgType;
    }

    public void setOrgType(Object orgType) {
        this.orgType = orgType;
    }

    public Object getOrgKk() {
        return orgKk;
    }

    public void setOrgKk(Object orgKk) {
        this.orgKk = orgKk;
    }

    public Object getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(Object orgStatus) {
        this.orgStatus = orgStatus;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Object teacherId) {
        this.teacherId = teacherId;
    }

    public Object getTermId() {
        return termId;
    }

    public void setTermId(Object termId) {
        this.termId = termId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

}
