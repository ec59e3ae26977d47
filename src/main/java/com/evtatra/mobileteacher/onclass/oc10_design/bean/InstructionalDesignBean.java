package com.evtatra.mobileteacher.onclass.oc10_design.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * One instructional design of a teaching plan: {designId, designName, sdPlanId, courseId, termId,
 * planWeek, timeLength, usedFlag ("1" bound to the session, "0" not), createTime
 * ("yyyy-MM-dd HH:mm:ss"), designStatus, designCanDel}. check is the row's selection on screen,
 * not read from the server. The design picker shows designName.
 */
public class InstructionalDesignBean implements Serializable, IPickerViewData {

    private String designId;
    private String designName;
    private String sdPlanId;
    private String courseId;
    private String termId;
    private String planWeek;
    private String timeLength;
    private String usedFlag;
    private String createTime;
    private int designStatus;
    private int designCanDel;
    private boolean check;

    public InstructionalDesignBean() {
    }

    public String getDesignId() {
        return designId;
    }

    public String getDesignName() {
        return designName;
    }

    public String getSdPlanId() {
        return sdPlanId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTermId() {
        return termId;
    }

    public String getPlanWeek() {
        return planWeek;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public String getUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(String usedFlag) {
        this.usedFlag = usedFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDesignStatus() {
        return designStatus;
    }

    public int getDesignCanDel() {
        return designCanDel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String getPickerViewText() {
        return designName;
    }
}
