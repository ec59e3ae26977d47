/*
 * Lists students' answers to a question so the teacher can grade each one with a star bar.
 * onCreateViewHolder inflates a scoring row. onBindView fills the avatar, name, id, answer count
 * and halved total score from the StuAnswerListBean, then sets the stars and the mark from the
 * answer status. Each star change is posted on the default EventBus as an "updateAllMark"
 * FirstEvent carrying the row position and the rating, and the row's mark text is updated to
 * match.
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

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StuAnswerListBean;

import org.greenrobot.eventbus.EventBus;

public class AskQuestionMarkAdapter extends MyRecyclerViewAdapter<StuAnswerListBean> {

    /**
     * Passed to ImageLoader when the default avatars are loaded.
     */
    Context context;

    public AskQuestionMarkAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_question_mark, getRecyclerView(), false);
        return new AskQuestionMarkAdapter.ViewHolder(viewHolder);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{
        final private View root;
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
        @BindView(R.id.iv_score_status)
        ImageView ivScoreStatus;
        @BindView(R.id.tv_stu_performence_mark)
        TextView tvStuPerformenceMark;
        @BindView(R.id.tv_stu_give_mark)
        TextView tvStuGiveMark;
        @BindView(R.id.ll_course_bg)
        LinearLayout llCourseBg;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
        }

        @Override
        public void onBindView(int position) {
            StuAnswerListBean item=getItem(position);
            String userSex = item.getUserSex();
            // Same avatar rule as the responder list: "1" and "2" load circular default pictures,
            // and anything else clears the image so a recycled row shows none. A null sex throws.
            if (userSex.equals("1")) {
                ImageLoader.with(context)
                        .circle()
                        .load(R.mipmap.my_default001)
                        .into(ivGroupmemberUserPhoto);
            }else if (userSex.equals("2")) {
                ImageLoader.with(context)
                        .circle()
                        .load(R.mipmap.my_default002)
                        .into(ivGroupmemberUserPhoto);
            }else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }
            stuname.setText(item.getStudentName());
            tvStuCode.setText("("+item.getStudentId()+")");
            tvAnswerCount.setText(item.getCount()+"");

            // Dividing by 2.0 keeps the fraction, so a total of 7 shows "3.5".
            tvStarCount.setText(item.getTotalScore()/2.0+"");
            //根据回答状态判断评分后的显示
            String questStatus = item.getQuestStatus();
            // Status "1" labels the row as not yet scored. "2" shows the stars given on this
            // screen (kept in score by the activity) and their mark, and a null status throws.
            srbStuPerformenceScore.setOnRatingChangeListener(null);
            // The listener was removed just above, so the setRating calls here post no event for
            // this row or a recycled one. Status "2" doubles the stored score for the mark, so
            // "3.5" stars shows "7.0分". Any other status leaves both the text and the stars as the
            // reused view had them.
            switch (questStatus){
                case "1":
                    tvStuPerformenceMark.setText("未评分");
                    srbStuPerformenceScore.setRating(0);
                    break;
                case "2":
                    tvStuPerformenceMark.setText(Float.parseFloat(item.getScore())*2+"分");
                    srbStuPerformenceScore.setRating(Float.parseFloat(item.getScore()));
                    break;
            }

            // Attached only after the rating is set, so only later changes reach it. Each change
            // posts the position captured at bind time and the new rating, then shows rating*2 as
            // the mark: 4 stars gives "8.0分". The event is posted whether or not fromUser is true.
            srbStuPerformenceScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    EventBus.getDefault().post(new FirstEvent("updateAllMark", position,rating));
                    tvStuPerformenceMark.setText(rating*2+"分");
                }
            });
        }
    }
}
