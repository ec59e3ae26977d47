package com.evtatra.mobileteacher.base;

import java.util.List;

/**
 * Reply envelope {code, msg, data} whose data is a JSON array of T. Gson fills it.
 */
public class BaseListBean<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
