package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

import java.io.Serializable;

/**
 * One section of the design template, a dictionary entry of type "design_type" as selectBatch
 * lists them: {dictionaryId, dictionaryValue (the section's title)}. Handed on in an Intent.
 */
public class TeachingTemplateBean implements Serializable {

    private String dictionaryId;
    private String dictionaryValue;

    public String getDictionaryId() {
        return dictionaryId;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }
}
