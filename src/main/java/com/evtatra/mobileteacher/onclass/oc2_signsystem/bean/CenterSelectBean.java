package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

/**
 * One choice of ChooseCenterListDialog: its text and whether it is ticked.
 */
public class CenterSelectBean {

    private String content;
    private boolean selected;

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
