package com.evtatra.mobileteacher.onclass.oc2_signsystem.bean;

import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;

/**
 * A term as the sign-in screens name it; the same {termId, termName} as {@link TermBean}.
 */
public class TermInfoBean extends TermBean {
}
