package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

/** One template section's text in a design, as queryDesignContent answers: {designContentId, designContent (HTML)}. */
public class DesignContentBean {

    private String designContentId;
    private String designContent;

    public String getDesignContentId() {
        return designContentId;
    }

    public String getDesignContent() {
        return designContent;
    }
}
