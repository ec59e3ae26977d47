package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

/**
 * EventBus event of the workbench's sent resources and their send wizard: a tapped child of the
 * sent list (type, group and child index), a long-pressed resource's name, or "finish" after a send.
 */
public class RefreshEvent {

    private String type;
    private int groupIndex;
    private int childIndex;
    private String name;

    public RefreshEvent(String type, int groupIndex, int childIndex) {
        this.type = type;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    public RefreshEvent(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public String getName() {
        return name;
    }
}
