package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

/**
 * A resource, from the library or placed in a design: {resourceId, resourceName, createTime} and,
 * in a design, {sdResourceId (its place in the design), status (1 in use, 0 disabled), whetherSend
 * (1 sent to students, 0 not)}.
 */
public class ResourceBean {

    private String resourceId;
    private String resourceName;
    private String createTime;
    private String sdResourceId;
    private int status;
    private int whetherSend;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSdResourceId() {
        return sdResourceId;
    }

    public int getStatus() {
        return status;
    }

    public int getWhetherSend() {
        return whetherSend;
    }
}
