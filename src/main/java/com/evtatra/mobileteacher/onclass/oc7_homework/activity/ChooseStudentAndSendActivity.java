package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.view.View;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.ChooseClassSendFragment;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Hosts the page that picks the class's students and sends them the homework in
 * Common.currentSdHomeWorkId (ChooseClassSendFragment); the page closes it once sent.
 */
public class ChooseStudentAndSendActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_student_and_send_resource;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_choose_student, ChooseClassSendFragment.newInstance())
                .commit();
    }
}
