/*
 * Shows one row per student's class-performance record and lets the teacher re-score a student.
 * onBindView copies the record's percentages, averages and like count into the row. It maps the
 * 0-10 score onto a star bar at half scale and shows a footer under the last row only. Confirming
 * the re-score dialog sends the bar's value, doubled back to the score scale, to the remark
 * endpoint in remarkClassRate. A 200 reply then posts an EventBus event addressed to
 * StuClassAssessmentOtherFragment, which can reload the list.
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
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentOtherFragment;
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

public class StuClassAssessmentOtherAdapter extends MyRecyclerViewAdapter<StudentClassMarkBean> {
    /**
     * Kept for image loading and for building the dialog. The dialog casts it to FragmentActivity,
     * so the adapter must be created with such an activity.
     */
    Context context;

    public StuClassAssessmentOtherAdapter(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * One Gson instance, shared by all response callbacks of this adapter.
     */
    Gson gson = new Gson();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The recycler view is passed as the parent only to produce matching layout params. The
        // false flag leaves attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_stu_class_assessment, getRecyclerView(), false);
        return new ViewHolder(view);
    }
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;

        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.rl_groupmember_bg)
        RelativeLayout rlGroupmemberBg;
        @BindView(R.id.tv_inter_percent)
        TextView tvInterPercent;
        @BindView(R.id.tv_resource_percent)
        TextView tvResourcePercent;
        @BindView(R.id.tv_raisehand_percent)
        TextView tvRaisehandPercent;
        @BindView(R.id.tv_sign_percent)
        TextView tvSignPercent;
        @BindView(R.id.tv_interAvgScore)
        TextView tvInterAvgScore;
        @BindView(R.id.tv_resourceAvgScore)
        TextView tvResourceAvgScore;
        @BindView(R.id.tv_qusetionAvgScore)
        TextView tvQusetionAvgScore;
        @BindView(R.id.tv_giveFabulousCount)
        TextView tvGiveFabulousCount;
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

        public ViewHolder(View root) {
            super(root);
            this.root = root;
        }

        @Override
        public void onBindView(int position) {

            StudentClassMarkBean bean = getItem(position);
            String studentSex = bean.getStudentSex();
            // Only "1" and "2" choose a photo. Any other value clears the photo so a recycled view
            // does not keep the previous student's image.
            if (studentSex.equals("1")) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);

            } else if (studentSex.equals("2")) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
            } else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }


            stuname.setText(bean.getStudentName());
            stuaccount.setText(bean.getStudentId());
            tvInterPercent.setText(bean.getInterPercent()+"");
            tvResourcePercent.setText(bean.getResourcePercent()+"");
            tvRaisehandPercent.setText(bean.getRaiseHandPercent()+"");
            tvSignPercent.setText(bean.getSignPercent()+"");
            tvInterAvgScore.setText(bean.getInterAvgScore()+"");
            tvResourceAvgScore.setText(bean.getResourceAvgScore()+"");
            tvQusetionAvgScore.setText(bean.getQusetionAvgScore()+"");
            tvGiveFabulousCount.setText(bean.getGiveFabulousCount()+"");
            // The bar shows half the score, so a score of 8 displays as 4 stars and a score of 7
            // as 3.5.
            srbStuScore.setRating(bean.getScore()/2.0F);
            // Set after the rating, so the bean's own score is the text shown once binding ends,
            // whatever a listener wrote meanwhile.
            tvClassScore.setText(bean.getScore()+"分");

            // Only the last position shows the footer. Every other position must hide it
            // explicitly, because a recycled row may have been the last one before.
            if (position == getData().size() - 1) {
                rlNoMoreData.setVisibility(View.VISIBLE);
            } else {
                rlNoMoreData.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it always captures the bean for the
            // current position and not one from an earlier use of the row.
            tvStuGiveMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MessageDialog.Builder( (FragmentActivity)context)
                            .setTitle("课堂评价")
                            .setMessage("是否确定重新评分？")
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setCanceledOnTouchOutside(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The score sent is the bar's rating at the moment of
                                    // confirmation, not the stored score. Multiplying by 2
                                    // restores the score scale, so 3.5 stars sends 7.0.
                                    remarkClassRate(bean.getStudentId(),bean.getPerformanceId(),2*srbStuScore.getRating());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }
            });

            // Keeps the score text in step with the bar while the user drags it. For example, a
            // rating of 4.5 shows "9.0分" because the product is a float. Nothing is sent until the
            // dialog is confirmed.
            srbStuScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    int id = ratingBar.getId();
                    if (id == R.id.srb_stu_score) {
                        tvClassScore.setText(2*rating+"分");
                    }
                }
            });
        }
    }

    /**
     * 课堂评分接口
     */
    private void remarkClassRate(String studentId, String performanceId,float score) {
        // Builds the JSON body for the remark request. The type is fixed at "2" for this re-score
        // path.
        JSONObject dataobj=new JSONObject();
        try {
            // With no performanceId the key is left out of the request entirely, instead of being
            // sent empty.
            if(performanceId!=null){
                dataobj.put("performanceId", performanceId);
            }

            // Reads the course time id from shared static state in Common, which must be set
            // before any re-score is confirmed.
            dataobj.put("courseTimeId",Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId",studentId);
            dataobj.put("type","2");
            dataobj.put("score",score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is queued asynchronously, so the callbacks below run after this method has
        // returned. The body is the JSON text of dataobj.
        MyApplication.getInstance().getInterfaces().teaReMarkClass(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type jsonType = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), jsonType);
                    // Only code 200 counts as success and triggers the refresh event. Any other
                    // code shows the server's message instead.
                    if (bean.getCode() == 200) {
                        toast("评分成功");
                        EventBus.getDefault().post(new FirstEvent(StuClassAssessmentOtherFragment.class.getSimpleName(),"updateOtherStuMark"));
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures show the throwable's message, and no refresh
                // event is posted.
                toast(t.getMessage());
            }
        });
    }

}
