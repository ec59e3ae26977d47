/*
 * Shows one student's scored feedback on a resource next to the teacher's reply. initData takes a
 * PersonalListBean from the "bean" intent extra and calls resourceDetailComment. That method posts
 * the bean's resourceDetailId as JSON and waits for the reply asynchronously. The reply arrives as
 * a raw string, and the callback parses it with the shared Gson into BaseDataBean<CommentBean>.
 * Only a body code of 200 reaches showDataUI, which fills the student half and the teacher half of
 * the layout.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.CommentBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查看评分
 */

public class CheckMarkActivity extends MyActivity {

    /**
     * Assigned by CheckMarkActivity_ViewBinding from activity_check_mark: the student's photo,
     * name, account, feedback date, score and feedback text come first, then the teacher's photo,
     * name, date and reply text.
     */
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
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.iv_teacher_photo)
    ImageView iv_teacher_photo;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_teacher_date)
    TextView tv_teacher_date;
    @BindView(R.id.etv_techer)
    ExpandableTextView etv_techer;
    /**
     * Set in initData and read in resourceDetailComment, where its resourceDetailId is the only
     * value sent to the server.
     */
    PersonalListBean personalListBean;
    /**
     * Reused for every response; the target generic type is supplied per call through a TypeToken.
     */
    Gson gson = new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_mark;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when no "bean" extra was put, and then
        // resourceDetailComment fails when it calls getResourceDetailId on null.
        personalListBean = (PersonalListBean) getIntent().getSerializableExtra("bean");
        resourceDetailComment();
    }

    /**
     * Shows the loading state, builds a body such as {"resourceDetailId": <id>} and enqueues the
     * call, so this method returns before any data arrives; the callback ends the loading state.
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
        // The Retrofit call is typed as String, so Retrofit does no JSON mapping and the body is
        // parsed by hand below.
        MyApplication.getInstance().getInterfaces().resourceDetailComment(
                RequestBody.create(MediaType.parse("json/plain"),dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("liub", "response.code() == " + response.code());
                        Log.e("liub", "response.body() == " + response.body());
                        if (response != null && response.body() != null) {
                            if (response != null && response.body() != null) {
                                // The anonymous TypeToken subclass keeps the generic argument, so
                                // Gson builds CommentBean objects for the data field instead of
                                // untyped maps.
                                Type type = new TypeToken<BaseDataBean<CommentBean>>() {
                                }.getType();
                                BaseDataBean<CommentBean> beans = gson.fromJson(response.body(),type);
                                // This is the code inside the JSON body, not the HTTP status. For
                                // example {"code":500,"msg":"..."} only shows the msg as a toast,
                                // and any code other than 200 or 500 leaves the screen empty with
                                // no message.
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
                        // Reached on every response, including one with a null body, so the
                        // loading indicator started in resourceDetailComment is always dismissed.
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures land here and show the throwable's
                        // message.
                        toast(t.getMessage());
                        showComplete();
                    }

                });
    }

    /**
     * The photo fields are relative paths that get Common.nWebSite put in front of them. When
     * Glide cannot load a photo, it shows R.mipmap.my_default instead.
     */
    private void showDataUI(CommentBean commentBean) {
        Glide.with(this)
                .load(Common.nWebSite + commentBean.getUserPhoto())
                .error(R.mipmap.my_default)
                .into(iv_groupmember_user_photo);
        stuname.setText(commentBean.getUserName());
        stuaccount.setText(commentBean.getUserCode());
        tv_leave_message_date.setText(commentBean.getFeedbackTime());
        // The rank is printed with a literal ".0分" suffix, so a rank of 4 appears as "4.0分".
        tv_go_score.setText(commentBean.getCommentRank()+".0分");
        etv.setText(commentBean.getFeedbackInfo());

        // The teacher half follows the same pattern as the student half, using the reviewer's
        // photo, name, comment time and comment text.
        Glide.with(this).load(Common.nWebSite+commentBean.getTeacherPhoto())
              .error(R.mipmap.my_default).into(iv_teacher_photo);
        tv_teacher.setText(commentBean.getTeacherName());
        tv_teacher_date.setText(commentBean.getCommentTime());
        etv_techer.setText(commentBean.getCommentInfo());

    }

}
