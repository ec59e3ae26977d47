package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

import java.util.List;

/**
 * One teaching plan as queryTeachPlanBySdPlanId answers it for the edit and view screens: the
 * plan's fields and nodeList (the knowledge points it covers).
 */
public class EditTeachPlanBean extends TeachPlanBean {

    private List<KnowledgePointBean> nodeList;

    public List<KnowledgePointBean> getNodeList() {
        return nodeList;
    }
}
