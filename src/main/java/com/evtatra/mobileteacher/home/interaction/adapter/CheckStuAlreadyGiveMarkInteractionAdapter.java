/*
 * Lists StudentListBean entries, one row per student, showing update time, score, name, account
 * and an avatar chosen by sex code. onCreateViewHolder inflates item_check_personal_leave_message
 * and wraps it in the inner ViewHolder. onBindView then takes the bean at its position from the
 * base adapter and writes it to the bound views. The sibling CheckStu adapters in this package
 * share the same row layout and view ids, and differ in which views they fill or hide.
 */
package com.evtatra.mobileteacher.home.interaction.adapter;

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
import com.evtatra.mobileteacher.home.onclass.bean.StudentListBean;

public class CheckStuAlreadyGiveMarkInteractionAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    /**
     * Kept for the ImageLoader calls in onBindView, which run inside the inner ViewHolder.
     */
    Context context;
    public CheckStuAlreadyGiveMarkInteractionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            StudentListBean bean = getItem(position);
            tvLeaveMessageDate.setText(bean.getUpdateTime());
            // String concatenation turns the score into text before the suffix 分 is added; for
            // example, a score of 85 becomes "85分" if getScore yields an integer.
            tvGoScore.setText(bean.getScore() + "分");
            stuname.setText(bean.getUserName());
            stuaccount.setText(bean.getUserAccount());

            // Only values 1 and 2 load an avatar. Other values clear the ImageView, so a reused
            // row does not keep the image loaded for an earlier student.
            int userSex = bean.getUserSex();
            if (userSex == 1) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default003).into(ivGroupmemberUserPhoto);
            }else if(userSex == 2){
                ImageLoader.with(context).circle().load(R.mipmap.my_default004).into(ivGroupmemberUserPhoto);
            }else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }
        }
    }
}
