/*
 * Shows one student's answer and score together with the teacher's comment on it. initView first
 * fills the name, account, date and score from Intent extras, and puts the signed-in teacher's
 * name in the teacher row. initData then asks queryStuInteractionCommitAndScoreInfo for the record
 * named by detailId. Only the answer text, comment text and comment time come from that response.
 * A loading indicator covers the request and is closed on every response path.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.CommentBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionDetailsBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInteractionStuMarkAndTeacherCommentActivity extends MyActivity {

    @BindView(R.id.iv_groupmember_user_photo)
    ImageView iv_groupmember_user_photo;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_leave_message_date)
    TextView tv_leave_message_date;
    @BindView(R.id.tv_go_score)
    TextView tv_go_score;
    @BindView(R.id.iv_teacher_photo)
    ImageView iv_teacher_photo;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_teacher_date)
    TextView tv_teacher_date;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.etv_techer)
    ExpandableTextView etv_techer;

    /**
     * These extras feed initView; only detailId is sent to the server.
     */
    String detailId;
    String userName;
    String userAccount;
    String createTime;
    String strScore;

    Gson gson = new Gson();
    /**
     * Holds the last successful response record.
     */
    InteractionDetailsBean currentInteractionDetailsBean;

    /**
     * Fills every row from a CommentBean. Both photo paths are prefixed with Common.nWebSite, and
     * the default image is shown if loading fails. A rank of 4 is shown as "4.0分".
     */
    private void showDataUI(CommentBean commentBean) {

        Glide.with(this).load(Common.nWebSite+commentBean.getUserPhoto()).error(R.mipmap.my_default)
                .into(iv_groupmember_user_photo);

        stuname.setText(commentBean.getUserName());
        stuaccount.setText(commentBean.getUserCode());
        tv_leave_message_date.setText(commentBean.getFeedbackTime());
        tv_go_score.setText(commentBean.getCommentRank() + ".0分");
        etv.setContent(commentBean.getFeedbackInfo());
        Glide.with(this).load(Common.nWebSite+commentBean.getTeacherPhoto()).error(R.mipmap.my_default)
                .into(iv_teacher_photo);
        tv_teacher.setText(commentBean.getTeacherName());
        tv_teacher_date.setText(commentBean.getCommentTime());
        etv_techer.setContent(commentBean.getCommentInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_stu_mark_and_teacher_comment;
    }

    @Override
    protected void initView() {

        detailId = getIntent().getStringExtra("detailId");
        userName = getIntent().getStringExtra("userName");
        userAccount = getIntent().getStringExtra("userAccount");
        createTime = getIntent().getStringExtra("createTime");
        strScore = getIntent().getStringExtra("strScore");

        stuname.setText(userName);
        stuaccount.setText(userAccount);
        tv_leave_message_date.setText(createTime);
        // A score extra of "85" is shown as "85分".
        tv_go_score.setText(strScore + "分");
        // The teacher row shows the signed-in user from Common, not a name from the server.
        tv_teacher.setText(Common.currentUserName);

    }

    @Override
    protected void initData() {
        resourceDetailComment();

    }

    /**
     * description：查看学生作答评分和老师评论信息
     */
    private void resourceDetailComment() {
        // Each branch of the callback below calls showComplete, so the loading state always ends.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The request body carries only detailId, for example {"detailId":"12"}.
            dataobj.put("detailId", detailId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("trace", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                    }.getType();
                    BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);

                    // On success only the answer, comment and comment time change; name, account
                    // and score keep the Intent values.
                    if (bean.getCode() == 200) {
                        currentInteractionDetailsBean = bean.getData();

                        etv_techer.setContent(currentInteractionDetailsBean.getCommentInfo());
                        tv_teacher_date.setText(currentInteractionDetailsBean.getCommentTime());
                        etv.setContent(currentInteractionDetailsBean.getInteractionAnswer());

                    } else {
                        // A non-200 code shows the server's message and leaves the fields as
                        // initView set them.
                        toast(bean.getMsg());
                    }

                } else {
                    toast("");
                    showComplete();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the throwable's message is shown as a toast.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

}
