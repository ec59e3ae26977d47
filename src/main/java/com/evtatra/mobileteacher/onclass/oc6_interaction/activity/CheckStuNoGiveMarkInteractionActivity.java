/*
 * Shows one student's answer to an interaction that has not been scored yet, and opens the scoring
 * screen. initView fills in the name, account and time from the launching Intent's extras.
 * initData posts the detailId as JSON to queryStuInteractionCommitAndScoreInfo and, when the reply
 * has code 200, shows the returned answer text. Tapping the score view starts
 * InteractionGiveMarkActivity with the same detailId. When the message "sdInteractionDetailMark"
 * arrives over EventBus, the activity waits one second, posts "refreshUnScoreInteraction" and
 * closes; it listens for events from onStart until onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.CommentBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionDetailsBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckStuNoGiveMarkInteractionActivity extends MyActivity {

    @BindView(R.id.iv_personal_leave_message)
    ImageView ivPersonalLeaveMessage;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView iv_groupmember_user_photo;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_leave_message_date)
    TextView tv_leave_message_date;
    @BindView(R.id.tv_des)
    TextView tv_des;
    /**
     * Read from the "detailId" extra. It is sent in the detail request and passed on to the
     * scoring screen, and it is null if the caller left the extra out.
     */
    String detailId;
    /**
     * Holds the data of the last reply with code 200; it stays null until such a reply arrives.
     */
    InteractionDetailsBean currentInteractionDetailsBean;
    Gson gson = new Gson();
    String userName;
    String userAccount;
    String updateTime;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_no_score_personal_interaction;
    }

    @Override
    protected void initView() {
        // Missing extras come back as null, and TextView.setText(null) shows empty text, so absent
        // values leave blank labels rather than failing.
        detailId= getIntent().getStringExtra("detailId");
         userName= getIntent().getStringExtra("userName");
         userAccount= getIntent().getStringExtra("userAccount");
         updateTime= getIntent().getStringExtra("updateTime");
        stuname.setText(userName);
        stuaccount.setText(userAccount);
        tv_leave_message_date.setText(updateTime);
    }

    @Override
    protected void initData() {
        interactionDetailComment();
    }

    /**
     * Builds the body {"detailId": ...}. With a null detailId, JSONObject.put removes the key, so
     * the body sent is "{}".
     */
    private void interactionDetailComment() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // enqueue returns at once. On Android, Retrofit delivers the callback on the main thread,
        // which is why the callback can update views directly.
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // showComplete runs in every outcome (success, non-200 code, empty body and
                // network failure), so the loading state from showLoading is always dismissed.
                if (response != null && response.body() != null) {
                    showComplete();
                    // The TypeToken subclass captures the full generic type, so Gson parses data
                    // as an InteractionDetailsBean instead of a generic map.
                    Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {}.getType();
                    BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);
                    // Only code 200 counts as success. Any other code shows the server's msg and
                    // leaves currentInteractionDetailsBean unchanged.
                    if (bean.getCode() == 200) {
                        currentInteractionDetailsBean = bean.getData();
                        tv_des.setText(currentInteractionDetailsBean.getInteractionAnswer());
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

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, and EventBus throws if the same
        // subscriber registers twice, hence the check.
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
     * MAIN delivery runs this method on the main thread, so the Handler created below is tied to
     * the main looper and its Runnable may call finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        Log.e("devtag","sdResourceDetailMark");

        // Any other message text is ignored. After a 1000 ms delay the refresh event is posted
        // first and the activity finishes second.
        if (messageEvent.getMsg().equals("sdInteractionDetailMark")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("refreshUnScoreInteraction"));
                    finish();
                }
            }, 1000);

        }
    }

    @OnClick({R.id.tv_score})
    public void onClick(View view) {
        // Only tv_score is bound to this method, but the id check keeps the branch correct if more
        // ids are added to @OnClick.
        if(view.getId()==R.id.tv_score){
            Intent intent = new Intent();
            intent.setClass(getActivity(), InteractionGiveMarkActivity.class);
            intent.putExtra("detailId",detailId);
            startActivity(intent);
        }
    }

    /**
     * The photo URL is Common.nWebSite followed by the bean's photo path, and my_default is shown
     * if loading fails. A null or empty feedback text shows the placeholder "暂无".
     */
    private void showDataUI(CommentBean commentBean) {
        Glide.with(CheckStuNoGiveMarkInteractionActivity.this).load(Common.nWebSite+commentBean.getUserPhoto()).error(R.mipmap.my_default).into(iv_groupmember_user_photo);
        stuname.setText(commentBean.getUserName());
        stuaccount.setText(commentBean.getUserCode());
        tv_leave_message_date.setText(commentBean.getFeedbackTime());
        if(commentBean.getFeedbackInfo()!=null&&!"".equals(commentBean.getFeedbackInfo())){
            tv_des.setText(commentBean.getFeedbackInfo());
        }else {
            tv_des.setText("暂无");
        }
    }
}
