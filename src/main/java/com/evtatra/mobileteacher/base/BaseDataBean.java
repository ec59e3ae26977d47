package com.evtatra.mobileteacher.base;

/**
 * Reply envelope {code, msg, data} whose data is a single object. Gson fills it; T is the type of
 * data (callers also use it raw when only code and msg matter).
 */
public class BaseDataBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
