package com.evtatra.mobileteacher.onclass.oc5_resource.bean;

/** A resource of a list; the roster adapter (rtw) only names the type. */
public class ResourceListBean {
}
