/*
 * Backs a RecyclerView of CourseListBean items with rows inflated from the team leave message
 * layout. onCreateViewHolder builds each row and hands it to the inner ViewHolder, whose two
 * annotated TextView fields the binding class fills.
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

public class NoScoreTeamResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public NoScoreTeamResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent given to inflate is getRecyclerView(), not the viewGroup argument;
        // attachToRoot false leaves attaching the row to the RecyclerView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_check_team_leave_message, getRecyclerView(), false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;

        private final View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
