package com.evtatra.mobileteacher.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One school of the school list: {schoolName, schoolCode, details: [server settings]}. The
 * school picker shows schoolName.
 */
public class ResponseListBean implements IPickerViewData {

    private String schoolName;
    private String schoolCode;
    private List<DetailsBean> details;

    public String getSchoolCode() {
        return schoolCode;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    @Override
    public String getPickerViewText() {
        return schoolName;
    }
}
