/*
 * Lists PersonalListBean students by name and account code. It uses the same row layout as
 * AlreadyScorePersonalResourceAdapter, but with the score and date hidden. onCreateViewHolder
 * inflates that row into the inner ViewHolder, whose five fields are set by the matching
 * ViewHolder_ViewBinding. onBindView hides two views and fills two from the item at the position.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

public class CheckPersonalLeaveMessageAdapter extends MyRecyclerViewAdapter<PersonalListBean> {

    public CheckPersonalLeaveMessageAdapter(Context context) {
        super(context);
    }

    @NonNull

    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.iv_groupmember_user_photo)
        ImageView iv_groupmember_user_photo;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // Both views are set to GONE on every bind, so they take no space and stay hidden
            // however the holder is recycled. The photo view is left as the layout defines it.
            tvGoScore.setVisibility(View.GONE);
            tvLeaveMessageDate.setVisibility(View.GONE);
            PersonalListBean personalListBean = getItem(position);
            stuname.setText(personalListBean.getUserName());
            stuaccount.setText(personalListBean.getUserCode());
        }
    }
}
