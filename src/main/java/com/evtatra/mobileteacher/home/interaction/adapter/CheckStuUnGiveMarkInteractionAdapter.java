/*
 * Lists students with their update time, name, account and an avatar chosen by sex code, sharing
 * the row layout of the other student-list adapters. onCreateViewHolder inflates
 * item_check_personal_leave_message into the inner ViewHolder. onBindView copies the
 * StudentListBean at its position into the bound views.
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

public class CheckStuUnGiveMarkInteractionAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    /**
     * Context passed to ImageLoader for the avatar loads in onBindView.
     */
    Context context;

    public CheckStuUnGiveMarkInteractionAdapter(Context context) {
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
            // getItem reads the base adapter's list, so position must be within that list's
            // current size.
            StudentListBean bean = getItem(position);
            // Only the date, name and account are set here; onBindView never writes to tvGoScore,
            // so it keeps the text the layout gives it.
            tvLeaveMessageDate.setText(bean.getUpdateTime());
            stuname.setText(bean.getUserName());
            stuaccount.setText(bean.getUserAccount());

            // Avatar example: userSex 2 loads my_default004 as a circle, while 0 or 3 clears the
            // image.
            int userSex = bean.getUserSex();
            // Only 1 and 2 load an avatar. Other values clear the ImageView, so a reused
            // row does not keep a previous student's image.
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
