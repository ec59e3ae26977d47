package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource of the class's lists: placed in the lesson's design (sdResourceList, with sdResourceId) or sent
 * to a class (sdResourceProgressList, with resourceProgressId, classId, sendStatus 0 running or 1 ended,
 * status 1 or 0 stopped, endTime and updateTime). mediaId "1"-"5" picks the type's icon.
 * The workbench's sent resources: a group of a course's sendings of a day (createDate, courseName,
 * courseId; open and its childList kept by the screen) and each sending of it (with className and
 * its session's countStartTime and countEndTime, "yyyy-MM-dd HH:mm:ss"); check marks a resource
 * picked to send.
 */
public class ResourceListBean {

    private String resourceId;
    private String sdResourceId;
    private String resourceProgressId;
    private String classId;
    private String resourceName;
    private String mediaId;
    private String createTime;
    private String endTime;
    private String updateTime;
    private int status;
    private int sendStatus;
    private String createDate;
    private String courseName;
    private String courseId;
    private String className;
    private String countStartTime;
    private String countEndTime;
    private boolean open;
    private boolean check;
    private List<ResourceListBean> childList = new ArrayList<>();

    public String getResourceId() {
        return resourceId;
    }

    public String getSdResourceId() {
        return sdResourceId;
    }

    public String getResourceProgressId() {
        return resourceProgressId;
    }

    public String getClassId() {
        return classId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getClassName() {
        return className;
    }

    public String getCountStartTime() {
        return countStartTime;
    }

    public String getCountEndTime() {
        return countEndTime;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ResourceListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ResourceListBean> childList) {
        this.childList = childList;
    }
}
