package com.evtatra.mobileteacher.bean;

/**
 * EventBus event aimed at one screen: className is the receiver's simple class name and type the
 * action.
 */
public class SecondEvent {

    private String className;
    private String type;

    public SecondEvent(String className, String type) {
        this.className = className;
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public String getType() {
        return type;
    }
}
