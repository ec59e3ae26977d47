package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One term of the school, as queryTermList lists them: {termId, termName}; the term pickers show
 * its name. check is the row's selection in the task correction's term list, not read from the
 * server.
 */
public class TermBean implements IPickerViewData {

    private String termId;
    private String termName;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String getPickerViewText() {
        return termName;
    }
}
