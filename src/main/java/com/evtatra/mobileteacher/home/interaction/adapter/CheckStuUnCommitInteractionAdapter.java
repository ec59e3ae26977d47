/*
 * Lists students as rows that show only name, account and an avatar chosen by sex code, using the
 * same row layout as the other student-list adapters. onCreateViewHolder inflates
 * item_check_personal_leave_message and wraps it in the inner ViewHolder. onBindView fills the row
 * from the StudentListBean at its position. Unlike the scored variants, every bind hides the date
 * and score views.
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

public class CheckStuUnCommitInteractionAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    /**
     * Context used by ImageLoader when the holder loads an avatar.
     */
    Context context;
    public CheckStuUnCommitInteractionAdapter(Context context) {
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
            // Setting GONE removes the score and date from the row's layout entirely, so name and
            // account take their space. Each bind repeats this, and no path here makes the views
            // visible again.
            tvGoScore.setVisibility(View.GONE);
            tvLeaveMessageDate.setVisibility(View.GONE);
            // Name and account are written straight from the bean, and a null value leaves the
            // TextView empty.
            stuname.setText(bean.getUserName());
            stuaccount.setText(bean.getUserAccount());
            int userSex = bean.getUserSex();
            // Only 1 and 2 load an avatar. For any other value the ImageView is cleared, so
            // reused rows show no earlier avatar.
            if(userSex == 1){
                ImageLoader.with(context).circle().load(R.mipmap.my_default003).into(ivGroupmemberUserPhoto);
            }else if(userSex == 2){
                ImageLoader.with(context).circle().load(R.mipmap.my_default004).into(ivGroupmemberUserPhoto);
            }else{
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }
        }
    }
}
