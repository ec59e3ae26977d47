package com.evtatra.mobileteacher.onclass.oc7_homework.bean;

import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;

import java.util.List;

/**
 * A homework's questions in order ({qtQuestionVos: [...]}), as queryHomeWorkDetail and
 * queryUnGiveMarkHomeWorkDetail send them; read with fastjson, hence the setter.
 */
public class HomeWorkDetailBean {

    private List<QtQuestionVosBean> qtQuestionVos;

    public List<QtQuestionVosBean> getQtQuestionVos() {
        return qtQuestionVos;
    }

    public void setQtQuestionVos(List<QtQuestionVosBean> qtQuestionVos) {
        this.qtQuestionVos = qtQuestionVos;
    }
}
