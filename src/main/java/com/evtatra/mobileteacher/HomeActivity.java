package com.evtatra.mobileteacher;

import com.evtatra.mobileteacher.common.MyActivity;

/**
 * The home screen, only so far as its timetable tab needs it to compile; helper D's HomeActivity
 * with its three tabs replaces this file.
 */
public final class HomeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onclass;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
