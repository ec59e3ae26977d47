package com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One teaching week of a term, as queryWeeksByMap lists them: {label, value}, e.g. {"第3周", "3"}.
 * The value is text, since the send screens post it in a MessageEvent as the week's id.
 */
public class WeekBean implements IPickerViewData {

    private String label;
    private String value;

    public WeekBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
