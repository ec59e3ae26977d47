/*
 * Shows a student's feedback on a resource before it has been scored, and offers a way to score
 * it. initData reads a PersonalListBean from the "bean" extra. It then fetches the comment with
 * the same resourceDetailComment request and parsing as the scored view, but only the student's
 * photo, name, account, date and feedback text are filled. Tapping tv_score opens GiveMarkActivity
 * with the same bean. The activity listens on the default EventBus between onStart and onDestroy
 * and closes itself one second after a "sdResourceDetailMark" message.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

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
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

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

/**
 * 查看个人留言
 */
public class CheckNoScorePersonalLeaveMessageActivity extends MyActivity {

    /**
     * These views are assigned by CheckNoScorePersonalLeaveMessageActivity_ViewBinding. tvScore is
     * also the click source routed to onClick.
     */
    @BindView(R.id.iv_personal_leave_message)
    ImageView ivPersonalLeaveMessage;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView iv_groupmember_user_photo;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_leave_message_date)
    TextView tv_leave_message_date;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_no_score_personal_leave_message;
    }

    @Override
    protected void initView() {

    }
    /**
     * Set from the "bean" extra in initData. It supplies the resourceDetailId for the request and
     * is also forwarded unchanged to GiveMarkActivity.
     */
    PersonalListBean personalListBean;
    Gson gson = new Gson();
    @Override
    protected void initData() {
        personalListBean = (PersonalListBean) getIntent().getSerializableExtra("bean");
        resourceDetailComment();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground, but unregistering
        // happens only in onDestroy. Without this check, EventBus would throw on the second
        // register call.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard keeps unregister from being called when registration never happened.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the new Handler below posts to the main
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        Log.e("liub", "sdResourceDetailMark");
        // Every other message text is ignored.
        if (messageEvent.getMsg().equals("sdResourceDetailMark")) {
            // finish runs 1000 ms after the message, not immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @OnClick({R.id.tv_score})
    public void onClick(View view) {
        switch (view.getId()) {
            // This activity stays on the back stack below GiveMarkActivity until the EventBus
            // message finishes it.
            case R.id.tv_score:
                Intent intent = new Intent();
                intent.setClass(getActivity(),GiveMarkActivity.class);
                intent.putExtra("bean",personalListBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the same request as in CheckMarkActivity: a body such as {"resourceDetailId": <id>},
     * queued asynchronously, with the loading state ended in the callback.
     */
    private void resourceDetailComment() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceDetailId", personalListBean.getResourceDetailId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().resourceDetailComment(
                RequestBody.create(MediaType.parse("json/plain"),dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("liub", "response.code() == " + response.code());
                        Log.e("liub", "response.body() == " + response.body());
                        if (response != null && response.body() != null) {
                            if (response != null && response.body() != null) {
                                // Supplies the full generic type so the data field is parsed as a
                                // CommentBean.
                                Type type = new TypeToken<BaseDataBean<CommentBean>>() {
                                }.getType();
                                BaseDataBean<CommentBean> beans = gson.fromJson(response.body(),type);
                                // The body's code decides the result: 200 fills the screen, 500
                                // shows the server's msg, and any other code shows nothing.
                                int code = beans.getCode();
                                switch (code) {
                                    case 200:
                                        CommentBean commentBean  = beans.getData();
                                        showDataUI(commentBean);
                                        break;
                                    case 500:
                                        toast(beans.getMsg());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                toast("");
                            }
                            showComplete();
                        }
                        // Runs for every response, so loading is dismissed even when the body is
                        // null.
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure or a failed string conversion shows the throwable's
                        // message and ends loading.
                        toast(t.getMessage());
                        showComplete();
                    }

                });
    }

    /**
     * Fills only the student half of the screen; the score view keeps its layout text because it
     * acts as the button to open scoring.
     */
    private void showDataUI(CommentBean commentBean) {
        Glide.with(this)
                .load(Common.nWebSite + commentBean.getUserPhoto())
                .error(R.mipmap.my_default)
                .into(iv_groupmember_user_photo);
        stuname.setText(commentBean.getUserName());
        stuaccount.setText(commentBean.getUserCode());
        tv_leave_message_date.setText(commentBean.getFeedbackTime());
        // Both null and "" show the placeholder "暂无" instead of a blank line.
        if(commentBean.getFeedbackInfo()==null||"".equals(commentBean.getFeedbackInfo())){
            tv_des.setText("暂无");
        }else {
            tv_des.setText(commentBean.getFeedbackInfo());
        }


    }
}
