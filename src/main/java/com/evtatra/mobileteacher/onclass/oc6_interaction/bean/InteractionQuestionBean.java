package com.evtatra.mobileteacher.onclass.oc6_interaction.bean;

import java.util.List;

/**
 * The question of an interaction or of the question library, as the detail endpoints send it:
 * {typeId ("0" single, "1" multiple, "2"/"3" ordered/unordered fill-in, "4" subjective, "6"
 * true/false), questionTrunk (HTML), answer (HTML), questionDetails: the options}.
 */
public class InteractionQuestionBean {

    private String typeId;
    private String questionTrunk;
    private String answer;
    private List<QuestionDetailsBean> questionDetails;

    public String getTypeId() {
        return typeId;
    }

    public String getQuestionTrunk() {
        return questionTrunk;
    }

    public String getAnswer() {
        return answer;
    }

    public List<QuestionDetailsBean> getQuestionDetails() {
        return questionDetails;
    }
}
