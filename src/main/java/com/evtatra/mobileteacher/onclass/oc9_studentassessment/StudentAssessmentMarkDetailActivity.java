/*
 * Supplies only a layout resource to the base activity; the view setup and data loading hooks are
 * empty, so the screen shows its static layout.
 */
package com.evtatra.mobileteacher.onclass.oc9_studentassessment;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;

/** 评分详情页 **/
public class StudentAssessmentMarkDetailActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_assessment_mark_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
