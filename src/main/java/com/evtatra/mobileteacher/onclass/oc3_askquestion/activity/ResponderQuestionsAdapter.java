/*
 * Shows the students in a responder question round as a RecyclerView list, one RaiseHandBean per
 * row. onCreateViewHolder inflates one row layout per holder. Each holder's onBindView reads the
 * bean at its position and fills in the name, student id, answer count, halved score, a sex-based
 * default avatar and a responder badge. Holders are reused, so the avatar and the badge are set on
 * every branch and no state from an earlier row is left behind.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.RaiseHandBean;

public class ResponderQuestionsAdapter extends MyRecyclerViewAdapter<RaiseHandBean> {
    /**
     * Held for the ImageLoader calls in the holders; inflation uses getContext() instead.
     */
    Context context;

    public ResponderQuestionsAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_responder_question_list, getRecyclerView(), false);
        return new ViewHolder(viewHolder);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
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
        @BindView(R.id.iv_responder_status)
        ImageView ivResponderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
        }

        @Override
        public void onBindView(int position) {
            RaiseHandBean item=getItem(position);

            stuname.setText(item.getStudentName());
            // Wrapped in parentheses, so id 1024 is shown as "(1024)".
            tvStuCode.setText("("+item.getStudentId()+")");
            tvAnswerCount.setText(item.getCount()+"");
            // The score string is parsed as a double and halved for display: "9" shows "4.5" and
            // "8" shows "4.0". A non-numeric or null string makes parseDouble throw.
            double score = Double.parseDouble(item.getScore());
            tvStarCount.setText(score/2+"");
            //设置学生的头像
            String userSex = item.getUserSex();
            // Sex "1" and "2" each load their own default picture, cropped to a circle. Any other
            // value clears the image, so a reused row does not keep an earlier student's avatar. A
            // null sex throws at equals.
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
            //判断回答提问的学生——显示提问标识
            String raiseStatus = item.getRaiseStatus();
            // Only status "1" shows the badge. GONE rather than INVISIBLE also removes the badge's
            // space from the row layout.
            if (raiseStatus.equals("1")) {
                ivResponderStatus.setVisibility(View.VISIBLE);
            }else {
                ivResponderStatus.setVisibility(View.GONE);
            }

        }

    }
}
