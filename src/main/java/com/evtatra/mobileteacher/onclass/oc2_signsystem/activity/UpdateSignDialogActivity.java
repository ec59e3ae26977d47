/*
 * Lets the user pick one attendance status for one or more students and submits it as a batch
 * update. The intent supplies a serialized update bean and a "type" extra that chooses between a
 * single-student header and a selected-count header. Tapping a status button reads the integer tag
 * set in initView, stores it in signStatus and highlights only that button. Confirming copies
 * signStatus into the bean, posts the bean as JSON and closes the screen when the server replies
 * with code 200. The tags must be set before any click, because onClick casts each tag to int.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.BatchUpdateSianBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateSignDialogActivity  extends MyActivity {

    @BindView(R.id.tv_no_sign)
    TextView tvNoSign;
    @BindView(R.id.tv_late_sign)
    TextView tvLateSign;
    @BindView(R.id.tv_early_leave_sign)
    TextView tvEarlyLeaveSign;
    @BindView(R.id.tv_leave_sign)
    TextView tvLeaveSign;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_select_student_name)
    TextView tvSelectStudentName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_commit_sign)
    TextView tvCommitSign;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Intent "type" value; only "signed" is tested, and any other value takes the count branch.
     */
    private String type;
    /**
     * Update bean received from the intent; its details list gives the displayed count, and its
     * status is overwritten just before sending.
     */
    private BatchUpdateSianBean batchUpdateSianBean;
    Gson gson = new Gson();
    /**
     * Status code sent on commit; it starts at "9", so confirming without tapping a status button
     * submits that value.
     */
    String signStatus = "9";//签到类型
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sign;
    }

    /**
     * Each tag equals the status code that changeSignTypeAndData writes for it, so the mapping
     * from button to code is fixed here; a new status button needs a tag and a matching case
     * there.
     */
    @Override
    protected void initView() {
        tvNoSign.setTag(0);//未签到
        tvLateSign.setTag(1);//迟到
        tvEarlyLeaveSign.setTag(2);//早退
        tvLeaveSign.setTag(3);//请假
        tvSign.setTag(9);//签到
    }

    @Override
    protected void initData() {
        // The bean is read before the type check because the multi-student branch reads the size
        // of its details list.
        batchUpdateSianBean = (BatchUpdateSianBean) getIntent().getSerializableExtra("updateData");

        type = getIntent().getStringExtra("type"); // one
        // With "signed", the passed student name is shown and the count and its label are hidden;
        // otherwise the count of selected students is shown, for example a details list of 3 gives
        // "3位".
        if (type.equals("signed")){
            tvSelectStudentName.setText(getIntent().getStringExtra("studentName")); //已签到/未签到的学生姓名
            tvSelectStudentName.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }else { // more
            tvCount.setText(batchUpdateSianBean.getDetailsList().size()+"位");  //选中的学生数量
            tvName.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            tvSelectStudentName.setVisibility(View.GONE);
        }
    }

    /**
     * All five status buttons share one path in which the tag picks the status; commit sends the
     * current signStatus, and cancel closes without sending anything.
     */
    @OnClick({R.id.tv_no_sign, R.id.tv_late_sign, R.id.tv_early_leave_sign, R.id.tv_leave_sign, R.id.tv_commit_sign, R.id.tv_cancle, R.id.tv_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_sign:  //未签到
            case R.id.tv_late_sign: //迟到
            case R.id.tv_early_leave_sign: //早退
            case R.id.tv_leave_sign://请假
            case R.id.tv_sign://签到
                // The cast unboxes the Integer that initView stored as the tag.
                changeSignTypeAndData((int) v.getTag());
                break;
            case R.id.tv_commit_sign: //确定补签
                updateSignRecord(signStatus);
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * Writes the status into the bean, serializes it with Gson and sends it as a text/plain body
     * through the application-wide interfaces object; the call runs asynchronously and its result
     * arrives in the callback below.
     */
    private void updateSignRecord(String signStatus) {
        batchUpdateSianBean.setSignStatus(signStatus);
        gson.toJson(batchUpdateSianBean);
        MyApplication.getInstance().getInterfaces()
                .batchUpdateSignInfo(RequestBody.create(MediaType.parse("text/plain"), gson.toJson(batchUpdateSianBean)))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // showComplete runs here and in onFailure, but not when the response or
                        // its body is null.
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The string body is parsed as a BaseDataBean; code 200 counts as
                            // success and closes the screen, while any other code shows the
                            // server's message and leaves the screen open.
                            Type protocolType = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean baseBeen = gson.fromJson(response.body(), protocolType);
                            if (baseBeen.getCode() == 200) {
                                toast("补签成功");
                                finish();
                            } else {
                                toast(baseBeen.getMsg());
                            }
                        }else {
                            toast("");
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }


    /**
     * Sets signStatus to the tag as a string and restyles all five buttons: the chosen one gets
     * the sign-type background and lansign text colour, and the other four get gray. For example,
     * tag 2 sets "2" and highlights only tvEarlyLeaveSign. A tag with no case changes nothing.
     */
    private void changeSignTypeAndData(int tag) {
        switch (tag) {
            case 0: // 未签到
                signStatus = "0";
                tvNoSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvLateSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvEarlyLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvNoSign.setTextColor(getResources().getColor(R.color.lansign));
                tvLateSign.setTextColor(getResources().getColor(R.color.graysign));
                tvEarlyLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                break;

            case 1: //迟到
                signStatus = "1";
                tvLateSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvNoSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvEarlyLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLateSign.setTextColor(getResources().getColor(R.color.lansign));
                tvNoSign.setTextColor(getResources().getColor(R.color.graysign));
                tvEarlyLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                break;

            case 2://早退
                signStatus = "2";
                tvEarlyLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvLateSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvNoSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvEarlyLeaveSign.setTextColor(getResources().getColor(R.color.lansign));
                tvLateSign.setTextColor(getResources().getColor(R.color.graysign));
                tvNoSign.setTextColor(getResources().getColor(R.color.graysign));
                tvLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                break;

            case 3://请假
                signStatus = "3";
                tvLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvLateSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvEarlyLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvNoSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLeaveSign.setTextColor(getResources().getColor(R.color.lansign));
                tvLateSign.setTextColor(getResources().getColor(R.color.graysign));
                tvEarlyLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvNoSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setTextColor(getResources().getColor(R.color.graysign));
                tvSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                break;

            case 9://签到
                signStatus = "9";
                tvSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvNoSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLateSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvEarlyLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvLeaveSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvSign.setTextColor(getResources().getColor(R.color.lansign));
                tvNoSign.setTextColor(getResources().getColor(R.color.graysign));
                tvLateSign.setTextColor(getResources().getColor(R.color.graysign));
                tvEarlyLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                tvLeaveSign.setTextColor(getResources().getColor(R.color.graysign));
                break;
        }
    }


}
