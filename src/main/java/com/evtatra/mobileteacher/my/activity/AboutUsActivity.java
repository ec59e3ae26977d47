/*
 * Shows the about screen with a fixed version label and closes when the back icon is tapped; it
 * loads no data and keeps no state beyond its bound views.
 */
package com.evtatra.mobileteacher.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;

/**
 * @desc：关于我们页面
 */
public class AboutUsActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // 显示固定的版本号
        tvCurrentVersion.setText("Version V5.6.1.20201124_RC");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // The id check keeps any other view routed to this handler from closing the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
