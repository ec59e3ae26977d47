package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean;

/**
 * A teaching design template. The teaching log's edit screens only declare a field of this type.
 */
public class TeachingTemplateBean {
}
