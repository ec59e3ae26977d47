package com.evtatra.mobileteacher.rtw.bean;

/** One slice of the pie chart (rtw.view.MyView): its value, label and colour. */
public class ViewData {

    private final float value;
    private final String label;
    private final int color;

    public ViewData(float value, String label, int color) {
        this.value = value;
        this.label = label;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }
}
