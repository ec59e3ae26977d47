package com.evtatra.mobileteacher.base;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A picker row holding only the text it shows, e.g. "第3周".
 */
public class DemoBean implements IPickerViewData {

    private String name;

    public DemoBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
