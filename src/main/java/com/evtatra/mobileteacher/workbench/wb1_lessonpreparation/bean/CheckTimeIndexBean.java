package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

/** The answer of checkTimeIndexIsepeat: {checkFlag: "0" the index is free, "1" another plan has it}. */
public class CheckTimeIndexBean {

    private String checkFlag;

    public String getCheckFlag() {
        return checkFlag;
    }
}
