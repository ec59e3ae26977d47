/*
 * Shows a list of PersonalListBean entries, one row each, with the student's name, account code,
 * update time and comment rank as a score. onCreateViewHolder inflates the personal leave-message
 * row and wraps it in the inner ViewHolder, whose views are set by the matching
 * ViewHolder_ViewBinding. onBindView then reads the item at the given position into them.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

public class AlreadyScorePersonalResourceAdapter extends MyRecyclerViewAdapter<PersonalListBean> {

    public AlreadyScorePersonalResourceAdapter(Context context) {
        super(context);
    }

    @NonNull

    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row only gets layout parameters here and the RecyclerView
        // adds it to itself.
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false));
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
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            PersonalListBean personalListBean = getItem(position);
            stuname.setText(personalListBean.getUserName());
            stuaccount.setText(personalListBean.getUserCode());
            tvLeaveMessageDate.setText(personalListBean.getUpdateTime());
            // The rank is joined to the text, so a comment rank of 4 shows as 4.0分.
            tvGoScore.setText(personalListBean.getCommentRank()+".0分");
        }
    }
}
