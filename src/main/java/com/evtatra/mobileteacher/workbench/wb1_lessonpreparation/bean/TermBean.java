package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One term of the school, as queryTermList lists them: {termId, termName}; the term pickers show
 * its name.
 */
public class TermBean implements IPickerViewData {

    private String termId;
    private String termName;

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    @Override
    public String getPickerViewText() {
        return termName;
    }
}
