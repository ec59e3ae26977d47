package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

/**
 * A resource of the class's lists: placed in the lesson's design (sdResourceList, with sdResourceId) or sent
 * to a class (sdResourceProgressList, with resourceProgressId, classId, sendStatus 0 running or 1 ended,
 * status 1 or 0 stopped, endTime and updateTime). mediaId "1"-"5" picks the type's icon.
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
}
