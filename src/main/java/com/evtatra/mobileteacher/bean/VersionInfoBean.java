package com.evtatra.mobileteacher.bean;

import java.util.List;

/**
 * Version check reply: {code, msg, list: [{versionCode, updateUrl, updateInfo}]}. versionCode is
 * text holding a number.
 */
public class VersionInfoBean {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String versionCode;
        private String updateUrl;
        private String updateInfo;

        public String getVersionCode() {
            return versionCode;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }
    }
}
