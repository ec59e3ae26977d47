/*
 * Shows one row per student in a class assessment list and lets the teacher change a student's
 * score. Each bind fills the row's avatar, name, id, participation rates, average scores and like
 * count from a StudentClassMarkBean. It shows the ten-point score as a label and as a five-star
 * bar, and shows the footer only on the last row. Moving the stars updates the label at once, and
 * the re-mark button opens a confirm dialog. Confirming sends the bar's value, doubled, to the
 * server through remarkClassRate, and success posts an event so the assessment fragment can
 * refresh.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StudentClassMarkBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentFragment;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuClassAssessmentAdapter extends MyRecyclerViewAdapter<StudentClassMarkBean> {

    /**
     * One Gson instance is reused to parse every re-mark reply.
     */
    Gson gson = new Gson();
    /**
     * Used for image loading and for the dialog, which casts it to FragmentActivity, so the
     * adapter must be built with an activity of that type.
     */
    Context context;

    public StuClassAssessmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the RecyclerView with attachToRoot false, so the row gets that parent's
        // layout params but is attached later by the RecyclerView.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_stu_class_assessment, getRecyclerView(), false));
    }

    /**
     * A non-static inner class, so it can reach the adapter's context, getItem, getData and
     * remarkClassRate. Its views are assigned by the generated binding, matched by the ids in the
     * BindView annotations.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;    //头像
        @BindView(R.id.stuname)
        TextView stuname;    //姓名
        @BindView(R.id.stuaccount)
        TextView stuaccount;    //学号
        @BindView(R.id.rl_groupmember_bg)
        RelativeLayout rlGroupmemberBg;
        @BindView(R.id.tv_inter_percent)
        TextView tvInterPercent;        //与老师互动参与率
        @BindView(R.id.tv_resource_percent)
        TextView tvResourcePercent;        //上传资源参与率
        @BindView(R.id.tv_raisehand_percent)
        TextView tvRaisehandPercent;        //举手参与率
        @BindView(R.id.tv_sign_percent)
        TextView tvSignPercent;        //签到参与率
        @BindView(R.id.tv_interAvgScore)
        TextView tvInterAvgScore;        //与老师互动平均评分
        @BindView(R.id.tv_resourceAvgScore)
        TextView tvResourceAvgScore;        //上传资源平均评分
        @BindView(R.id.tv_qusetionAvgScore)
        TextView tvQusetionAvgScore;        //提问回答平均评分
        @BindView(R.id.tv_giveFabulousCount)
        TextView tvGiveFabulousCount;        //点赞数
        @BindView(R.id.view_line2)
        View viewLine2;
        @BindView(R.id.srb_stu_score)
        ScaleRatingBar srbStuScore;
        @BindView(R.id.tv_class_score)
        TextView tvClassScore;
        @BindView(R.id.tv_stu_give_mark)
        TextView tvStuGiveMark;
        @BindView(R.id.rl)
        LinearLayout rl;
        @BindView(R.id.rl_no_more_data)
        LinearLayout rlNoMoreData;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            // Each bind sets every view from this bean, because the row may be a reused holder
            // that still shows another student's data.
            StudentClassMarkBean bean = getItem(position);

            // studentSex must not be null. Only "1" and "2" load a default avatar; any other
            // value clears the image, so the reused ImageView keeps nothing from before.
            String studentSex = bean.getStudentSex();
            if (studentSex.equals("1")) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
            } else if (studentSex.equals("2")) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
            } else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }
            stuname.setText(bean.getStudentName());
            stuaccount.setText(bean.getStudentId());
            // Appending "" turns each value into a String, so setText shows it as text rather than
            // taking it as a resource id.
            tvInterPercent.setText(bean.getInterPercent() + "");         //与老师互动参与率
            tvResourcePercent.setText(bean.getResourcePercent() + "");        //上传资源参与率
            tvRaisehandPercent.setText(bean.getRaiseHandPercent() + "");        //举手参与率
            tvSignPercent.setText(bean.getSignPercent() + "");         //签到参与率
            tvInterAvgScore.setText(bean.getInterAvgScore() + "");        //与老师互动平均评分
            tvResourceAvgScore.setText(bean.getResourceAvgScore() + "");        //上传资源平均评分
            tvQusetionAvgScore.setText(bean.getQusetionAvgScore() + "");        //提问回答平均评分
            tvGiveFabulousCount.setText(bean.getGiveFabulousCount() + "");        //点赞数
            // 评分为十分制，星级为五星
            srbStuScore.setRating(bean.getScore() / 2);
            // The label shows the stored score followed by 分, while the bar above shows half of it
            // as stars.
            tvClassScore.setText(bean.getScore() + "分");

            // Only the row at the last index shows the no-more-data footer. The else branch hides
            // it again when a recycled footer row is bound to an earlier position.
            if (position == getData().size() - 1) {
                rlNoMoreData.setVisibility(View.VISIBLE);
            } else {
                rlNoMoreData.setVisibility(View.GONE);
            }

            // A new listener replaces the old one on every bind, so a click always acts on the
            // bean for the row's current position.
            tvStuGiveMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog cannot be dismissed by touching outside it, so the teacher must
                    // choose confirm or cancel.
                    new MessageDialog.Builder((FragmentActivity) context)
                            .setTitle("课堂评价")
                            .setMessage("是否确定重新评分？")
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Sends the bar's current rating, which the teacher may have
                                    // changed, not the stored score. For example, 3.5 stars is
                                    // sent as 7.0.
                                    remarkClassRate(bean.getStudentId(), bean.getPerformanceId(), srbStuScore.getRating() * 2);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                }
            });

            // Keeps the score label in step with the stars while the user drags them, using the
            // same doubling. For example, 4 stars shows "8.0分".
            srbStuScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    // The switch only acts on the bar with id srb_stu_score, which is the only bar
                    // this listener is attached to.
                    switch (ratingBar.getId()) {
                        case R.id.srb_stu_score:
                            tvClassScore.setText(rating * 2 + "分");
                            break;
                    }
                }
            });
        }
    }

    /**
     * @desc 重新给个人评分
     */
    private void remarkClassRate(String studentId, String performanceId, float score) {

        JSONObject dataobj = new JSONObject();
        try {
            // performanceId is left out of the request when it is null.
            if (performanceId != null) {
                dataobj.put("performanceId", performanceId);
            }
            // Reads the course time from the shared Common.currentCourseListBean, which must
            // already be set when the teacher confirms.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", studentId);
            dataobj.put("type", "2");
            dataobj.put("score", score);
        } catch (JSONException ejson) {
            // If a put fails, the exception is only printed, and the request still goes out with
            // the fields added so far.
            ejson.printStackTrace();
        }

        // The request body is the JSON text of dataobj.
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        // Retrofit runs the call in the background, and on Android it delivers the callbacks below
        // on the main thread, so the toasts can touch the UI.
        MyApplication.getInstance().getInterfaces().teaReMarkClass(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or an empty body skips parsing and shows a toast.
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    // The reply body is a JSON string and is parsed into BaseDataBean to read its
                    // code and msg.
                    BaseDataBean bean = (BaseDataBean) gson.fromJson(response.body(), type);
                    // Only code 200 counts as success. After the toast, the event is tagged with
                    // the fragment's simple class name and "updateStuMark" so that fragment can
                    // reload the list.
                    if (bean.getCode() == 200) {
                        toast("评分成功");

                        // 从新评价后更改详情页数据
                        EventBus.getDefault().post(new FirstEvent(StuClassAssessmentFragment.class.getSimpleName(), "updateStuMark"));

                    } else {
                        // Any other code shows the server's msg as the toast.
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures show the exception's message.
                toast(t.getMessage());
            }
        });
    }
}
