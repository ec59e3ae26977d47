/*
 * Gson fills responseList from the reply's JSON; the list stays null when that key is absent.
 */
package com.evtatra.mobileteacher.bean;

import java.util.List;

/**
 * School list reply: {responseList: [school, ...]}.
 */
public class CurrentSchoolModel {

    private List<ResponseListBean> responseList;

    public List<ResponseListBean> getResponseList() {
        return responseList;
    }
}
