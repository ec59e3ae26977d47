/*
 * Shows each student's assessment marks in a RecyclerView row and lets the teacher re-score a
 * student. Each row shows the student's stats and a star bar at half the numeric score. Dragging
 * the stars updates the score label locally. The change is sent only after the confirmation
 * dialog's confirm button. A successful re-score posts EventBus events that refresh the search
 * screen and two assessment fragments.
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
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.SearchStudentAssessmentActivity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentFragment;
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

public class SearchStuClassAssessmentAdapter extends MyRecyclerViewAdapter<StudentClassMarkBean> {
    /**
     * Kept for image loading and for the dialog, which casts it to FragmentActivity. The adapter
     * must be built with an activity of that type.
     */
    Context context;

    public SearchStuClassAssessmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the adapter's RecyclerView with attach set to false, so
        // RecyclerView adds it later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_stu_class_assessment, getRecyclerView(), false);
        return new SearchStuClassAssessmentAdapter.ViewHolder(view);
    }

    /**
     * Holds one row's views and fills them from the item at the bound position. Listeners are
     * replaced on every bind, so they always refer to the current item.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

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
        private final View root;

        @BindView(R.id.rl)
        LinearLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // The studentSex check below calls equals on the returned value, so it must be
            // non-null.
            StudentClassMarkBean bean = getItem(position);
            String studentSex = bean.getStudentSex();
            // Only "1" and "2" choose a default avatar; any other value clears the image.
            if (studentSex.equals("1")) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
            } else if (studentSex.equals("2")) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
            } else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }
            stuname.setText(bean.getStudentName());
            stuaccount.setText(bean.getStudentId());
            // Each numeric statistic is turned into text by appending an empty string.
            tvInterPercent.setText(bean.getInterPercent() + "");
            tvResourcePercent.setText(bean.getResourcePercent() + "");
            tvRaisehandPercent.setText(bean.getRaiseHandPercent() + "");
            tvSignPercent.setText(bean.getSignPercent() + "");
            tvInterAvgScore.setText(bean.getInterAvgScore() + "");
            tvResourceAvgScore.setText(bean.getResourceAvgScore() + "");
            tvQusetionAvgScore.setText(bean.getQusetionAvgScore() + "");
            tvGiveFabulousCount.setText(bean.getGiveFabulousCount() + "");
            // 星级为分数的一半
            srbStuScore.setRating(bean.getScore() / 2.0F);
            // For example, a score of 8 shows 4 stars and the label "8分".
            tvClassScore.setText(bean.getScore()+"分");

            // The dialog confirms before anything is sent. The listener captures this row's bean
            // and reads the star bar only when confirm is pressed.
            tvStuGiveMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog cannot be dismissed by touching outside it, so only confirm or
                    // cancel closes it.
                    MessageDialog.Builder builder = new MessageDialog.Builder((FragmentActivity) context)
                            .setTitle("课堂评价")
                            .setMessage("是否确定重新评分？")
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setCanceledOnTouchOutside(false);
                    builder.setListener(new MessageDialog.OnListener() {


                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The stars are converted back to a score. For example, 3.5 stars
                            // becomes 7.0, sent with the student's id and performance id.
                            remarkClassRate(bean.getStudentId(), bean.getPerformanceId(), srbStuScore.getRating() * 2);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }
            });

            // The rating bar's change listener only relabels the score on screen. The server is
            // not contacted until the dialog's confirm.
            srbStuScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    int id = ratingBar.getId();
                    if (id == R.id.srb_stu_score) {
                        // A rating of 4.5 becomes 9.0 and is shown as "9.0分".
                        float score = rating * 2;
                        tvClassScore.setText(score+"分");
                    }
                }
            });

        }
    }
    Gson gson = new Gson();

    /**
     * Posts a re-mark for one student in the current course time. It reports the result with a
     * toast and, on success, asks the related screens to reload.
     */
    private void remarkClassRate(String studentId, String performanceId, float score) {

            JSONObject dataobj = new JSONObject();
            try {
                // performanceId is left out of the body when null, not sent as null.
                if(performanceId != null){
                    dataobj.put("performanceId",performanceId);
                }
                // Common.currentCourseListBean must be set, as on the search screen.
                dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
                dataobj.put("studentId",studentId);
                dataobj.put("type","2");
                dataobj.put("score", score );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyApplication.getInstance().getInterfaces().teaReMarkClass(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response != null && response.body() != null) {
                        Type type = new TypeToken<BaseDataBean>() {
                        }.getType();
                        BaseDataBean bean = gson.fromJson(response.body(), type);
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and posts no refresh events.
                        if (bean.getCode() == 200) {
                            toast("评分成功");
                            // Received by SearchStudentAssessmentActivity.refreshRaiseHand, which
                            // reruns its current search so the row shows the new score.
                            EventBus.getDefault().post(new FirstEvent(SearchStudentAssessmentActivity.class.getSimpleName(), "refreshData"));
                            // Each event names its receiver by simple class name and carries a
                            // type string for the receiver to match.
                            EventBus.getDefault().post(new FirstEvent(StuClassAssessmentFragment.class.getSimpleName(), "updateStuMark"));
                            EventBus.getDefault().post(new FirstEvent(StuClassAssessmentOtherFragment.class.getSimpleName(), "updateOtherStuMark"));
                        } else {
                            toast(bean.getMsg());
                        }
                    } else {
                        // A missing response or body produces a toast but no refresh, so the lists
                        // keep their old scores.
                        toast("");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On failure, nothing is refreshed and the throwable's message is shown.
                    toast(t.getMessage());
                }
            });
    }

}
