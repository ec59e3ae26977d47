package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.ChooseClassSendResourceFragment;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the page that picks the class's students and sends them the resource in
 * Common.sdResourceId (ChooseClassSendResourceFragment); closes once the page reports it sent.
 */
public class ChooseStudentAndSendResourceActivity extends MyActivity {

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
        if (getSupportFragmentManager().findFragmentById(R.id.fl_choose_student) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_choose_student, page())
                .commit();
    }

    /** The page this screen hosts (the interactions' and the homework's send screens host their own). */
    protected Fragment page() {
        return ChooseClassSendResourceFragment.newInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The page posts "refreshSendHomework" once the resource is sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent) {
        if ("refreshSendHomework".equals(messageEvent.getMsg())) {
            finish();
        }
    }
}
