/*
 * Lists CourseListBean items in the team leave-message row layout with its date and score hidden.
 * onCreateViewHolder inflates the row into the inner ViewHolder, whose two fields are set by the
 * matching ViewHolder_ViewBinding before onBindView runs.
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
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

public class CheckTeamLeaveMessageAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public CheckTeamLeaveMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_check_team_leave_message, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // Only visibility changes on bind, and the item at position is never read, so each row
            // looks the same. GONE rather than INVISIBLE also frees the space the two views took.
            tvGoScore.setVisibility(View.GONE);
            tvLeaveMessageDate.setVisibility(View.GONE);
        }
    }
}
