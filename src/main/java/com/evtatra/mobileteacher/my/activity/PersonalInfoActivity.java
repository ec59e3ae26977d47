/*
 * Shows the current user's name and account from Common, opens ChangePasswordActivity from its row
 * and closes itself when a "finish" MessageEvent arrives. It registers with the default EventBus
 * in onStart and unregisters in onDestroy. Because onStart runs each time the screen returns,
 * registration is guarded against repeats. While it is registered, the event posted after a
 * successful password change closes this page too.
 */
package com.evtatra.mobileteacher.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc：个人信息页面
 */
public class PersonalInfoActivity extends MyActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.rl_change_password)
	RelativeLayout mChangePassword;
	@BindView(R.id.my_iv_user_photo)
	ImageView mIvUserPhoto;
	@BindView(R.id.rl_personal_info_update_user_photo)
	RelativeLayout mPersonalInfoUpdateUserPhoto;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_user_account)
	TextView tvUserAccount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_info;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		// 获取用户名
		tvUserName.setText(Common.currentUserName);
		// 获取用户账号
		tvUserAccount.setText(Common.currentUserId);
	}

	@OnClick({R.id.rl_personal_info_update_user_photo, R.id.rl_change_password, R.id.iv_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_personal_info_update_user_photo:
				toast("功能持续更新中");
				break;
			case R.id.rl_change_password:
				startActivity(ChangePasswordActivity.class);
				break;
		}
	}



	@Override
	public void onStart() {
		super.onStart();
		// onStart runs again when the user comes back from ChangePasswordActivity, so the check
		// avoids registering twice.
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

	/**
	 * Delivered on the main thread, so finish runs on the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshSelectStudent(MessageEvent messageEvent) {
		// Only the "finish" message acts; any other message is ignored.
		if (messageEvent.getMsg().equals("finish")) {
			finish();
		}
	}

}
