/*
 * Holds a name, a type string and a boolean flag; setters store values unchanged, getters return
 * them, and nothing is validated.
 */
package com.evtatra.mobileteacher.bean;

public class AnalysisListBean {
    private String analysisName;
    private boolean isPickUp;
    private String analysisType;

    public String getAnalysisName() {
        return analysisName;
    }

    public void setAnalysisName(String analysisName) {
        this.analysisName = analysisName;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    /**
     * The setter drops the is prefix, so bean introspection names this property pickUp, not
     * isPickUp.
     */
    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    public String getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(String analysisType) {
        this.analysisType = analysisType;
    }

}
