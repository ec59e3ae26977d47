package com.evtatra.mobileteacher.onclass.oc3_askquestion.bean;

import java.util.List;

/**
 * A question just launched: {teachQuesId, stuList (the user ids of the class's students)}.
 */
public class LaunchQuestionBean {

    private String teachQuesId;
    private List<String> stuList;

    public String getTeachQuesId() {
        return teachQuesId;
    }

    public List<String> getStuList() {
        return stuList;
    }
}
