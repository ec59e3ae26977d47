package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

/**
 * A teaching class as queryClassKey gives it: its name.
 */
public class ClassInfoBean {

    private String className;

    public String getClassName() {
        return className;
    }
}
