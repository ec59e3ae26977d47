/*
 * Shows each student's answer record for a question in a RecyclerView row and lets the teacher
 * score it. onBindView fills the row from a StuAnswerListBean and sets the rating bar to half the
 * stored score. It wires two listeners: moving the bar updates the mark text to twice the star
 * count, and tapping the mark button opens a confirm dialog whose confirm calls giveMark with the
 * bar's current rating doubled. giveMark sends the score through the application's Retrofit
 * interface and, on a 200 code, posts an EventBus event tagged with CheckAskQuestionActivity's
 * name.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.CheckAskQuestionActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StuAnswerListBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAskQuestionListAdapter  extends MyRecyclerViewAdapter<StuAnswerListBean> {

    /**
     * Used for image loading and as the dialog's host; it must be a FragmentActivity, since the
     * click handler casts it to one.
     */
    Context context;
    /**
     * Shared by every giveMark response to parse the body into BaseDataBean.
     */
    Gson gson = new Gson();

    public CheckAskQuestionListAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the adapter's RecyclerView rather than the passed parent, and not
        // attached, since the RecyclerView adds the row itself.
        return new CheckAskQuestionListAdapter.ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_check_ask_question_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{

        private final View root;
        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.tv_stu_code)
        TextView tvStuCode;
        @BindView(R.id.tv_answer_count)
        TextView tvAnswerCount;
        @BindView(R.id.tv_star_count)
        TextView tvStarCount;
        @BindView(R.id.srb_stu_performence_score)
        ScaleRatingBar srbStuPerformenceScore;
        @BindView(R.id.tv_stu_performence_mark)
        TextView tvStuPerformenceMark;
        @BindView(R.id.tv_stu_give_mark)
        TextView tvStuGiveMark;
        @BindView(R.id.ll_course_bg)
        LinearLayout llCourseBg;
        @BindView(R.id.iv_score_status)
        ImageView ivScoreStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // bean is final so both listeners below can capture it; they keep the item from this
            // bind.
            final StuAnswerListBean bean = getItem(position);

            String studentSex = bean.getUserSex();
            // The sex code must not be null. Codes other than "1" and "2" clear the image, so a
            // recycled row does not keep its previous photo.
            if (studentSex.equals("1")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
            }else if (studentSex.equals("2")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
            }else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }

            stuname.setText(bean.getStudentName());
            tvStuCode.setText("("+bean.getStudentId()+")");
            tvAnswerCount.setText(""+bean.getCount());
            // Dividing by 2.0 keeps the half, so a total score of 9 shows as 4.5, not 4.
            tvStarCount.setText(""+bean.getTotalScore()/2.0);

            String questStatus = bean.getQuestStatus();
            // The score string must parse as a float for every row, including unscored ones, or
            // binding throws NumberFormatException.
            float score = Float.parseFloat(bean.getScore());
            //1未评分，2已评分（可重新评分）
            srbStuPerformenceScore.setOnRatingChangeListener(null);
            // Statuses other than "1" and "2" leave the status icon, mark text and bar as they
            // were.
            switch (questStatus){
                case "1":
                    ivScoreStatus.setVisibility(View.VISIBLE);
                    tvStuPerformenceMark.setVisibility(View.GONE);
                    tvStuGiveMark.setText("评分");
                    // An unscored row starts from zero stars, so confirming without moving the bar
                    // sends a score of 0.0.
                    srbStuPerformenceScore.setRating(0);
                    break;
                case "2":
                    ivScoreStatus.setVisibility(View.GONE);
                    tvStuPerformenceMark.setVisibility(View.VISIBLE);
                    tvStuGiveMark.setText("重新评分");
                    tvStuPerformenceMark.setText(bean.getScore()+"分");
                    // The bar shows half the stored score: a score of 7 sets 3.5 stars, and 3.5
                    // doubled on confirm gives 7.0 again.
                    srbStuPerformenceScore.setRating(score/2);
                    break;
            }
            //给予评分
            tvStuGiveMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.Builder builder = new MessageDialog.Builder((FragmentActivity) context)
                                    .setTitle("查看提问")
                                    .setMessage("是否确定评分？")
                                    // 确定按钮文本
                                    .setConfirm(getString(R.string.common_confirm))
                                    // 取消按钮文本
                                    .setCancel(getString(R.string.common_cancel))
                                    //点击对话框外部不关闭
                                    .setCanceledOnTouchOutside(false);
                    // 设置点击事件
                    builder.setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Reads the bar when the teacher confirms, not when the dialog
                                    // opened, so the latest rating is sent; 4 stars sends 8.0.
                                    giveMark(bean.getRaiseId(), (double) (srbStuPerformenceScore.getRating()*2));
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            })
                            .show();
                }
            });

            //滑动ratingbar 计算分数（星数的两倍）
            srbStuPerformenceScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    // The text is twice the rating, so 3.5 stars shows 7.0 followed by the unit;
                    // fromUser is ignored, so later programmatic changes update it too.
                    tvStuPerformenceMark.setText( 2*rating + "分 ");
                    bean.getScore();
                    tvStuPerformenceMark.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    /**
     * Builds {"raiseList":[{"raiseId":..., "score":...}]} with the score as a string, then posts
     * it asynchronously; the callbacks only toast and, on success, notify through EventBus.
     */
    private void giveMark(String raiseId, double score){
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("raiseId", raiseId);
            // Scores at or above 10 are sent as "10.0"; lower ones are sent as Java prints the
            // double, e.g. 7.0 becomes "7.0".
            if (score>=10){
                obj.put("score", "10.0");
            }else {
                obj.put("score", ""+score);
            }
            jsonArray.put(obj);
            dataobj.put("raiseList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().giveAskQuestionMark(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response == null || response.body() == null) {
                            toast("");
                        } else {
                            // The body is read as a JSON string and mapped onto BaseDataBean; only
                            // code 200 counts as success.
                            Type type = new TypeToken<BaseDataBean>() {}.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("评分成功");
                                // The event carries CheckAskQuestionActivity's simple name and the
                                // action "updateMark" for EventBus subscribers to match on.
                                EventBus.getDefault().post(new FirstEvent(CheckAskQuestionActivity.class.getSimpleName(),"updateMark"));
                            } else {
                                toast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                    }
                }
        );
    }
}
