/*
 * Collects the old password and the new one twice, posts them with the current account as a JSON
 * string, and on a success code clears the stored session and signals other screens to close.
 * onClick sends the modify button to changePassWord, which validates the fields, builds the
 * JSONObject and enqueues the request. The Retrofit callback parses the reply with the shared gson
 * into BaseDataBean and chooses between logging out and an error toast.
 */
package com.evtatra.mobileteacher.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.widget.view.PasswordEditText;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc：修改密码页面
 */
public class ChangePasswordActivity extends MyActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.et_forget_password_input_old)
	PasswordEditText etForgetPasswordInputOld;
	@BindView(R.id.et_forget_password_input_new)
	PasswordEditText etForgetPasswordInputNew;
	@BindView(R.id.et_forget_password_input_new_again)
	PasswordEditText etForgetPasswordInputNewAgain;
	@BindView(R.id.btn_modify)
	AppCompatButton btnModify;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_password;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * Used by the response callback to parse each reply; one instance serves every request sent
	 * from this screen.
	 */
	Gson gson = new Gson();

	@OnClick({R.id.iv_back, R.id.btn_modify})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_modify:
				changePassWord();
				break;
		}
	}

	private void changePassWord() {
		String userPassWord = etForgetPasswordInputOld.getText().toString();
		// The fields are checked in order and the first empty one stops the submit with its own
		// prompt, so a request goes out only when all three have text.
		if (TextUtils.isEmpty(userPassWord)) {
			toast("请输入旧密码");
			return;
		}
		String userNewPassWord = etForgetPasswordInputNew.getText().toString();
		if (TextUtils.isEmpty(userNewPassWord)) {
			toast("请输入新密码");
			return;
		}
		String userNewPassWordAgain = etForgetPasswordInputNewAgain.getText().toString();
		if (TextUtils.isEmpty(userNewPassWordAgain)) {
			toast("请再次输入新密码");
			return;
		}
		JSONObject dataobj = new JSONObject();
		try {
			dataobj.put("userAccount", Common.currentUserId);
			dataobj.put("userPassword", userPassWord);
			dataobj.put("userNewPassWord", userNewPassWord);
			dataobj.put("userNewPassWordConfirm", userNewPassWordAgain);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON text is wrapped in a text/plain body, and the callback runs once the call
		// completes or fails.
		MyApplication.getInstance().getInterfaces().changePassWord(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response != null && response.body() != null) {
					showComplete();
					Type type = new TypeToken<BaseDataBean>() {
					}.getType();
					BaseDataBean bean = gson.fromJson(response.body(), type);
					// Code 200 means success. Each stored session value is reset, termWeeks to -1
					// and the rest to empty. The queue connection is closed and a "finish"
					// MessageEvent is posted, so subscribed screens such as PersonalInfoActivity
					// close before this one finishes.
					if (bean.getCode() == 200) {
						toast("修改成功");
						SPStaticUtils.put("token", "");
						SPStaticUtils.put("userId", "");
						SPStaticUtils.put("termId", "");
						SPStaticUtils.put("termName", "");
						SPStaticUtils.put("userName", "");
						SPStaticUtils.put("termWeeks", -1);
						SPStaticUtils.put("remoteWebSite", "");
						RabbitHandler.getInstance().closeConnection();
						EventBus.getDefault().post(new MessageEvent("finish"));
						finish();
					} else {
						toast(bean.getMsg());
					}
				} else {
					toast("");
					showComplete();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				toast(t.getMessage());
				showComplete();
			}
		});


	}

}
