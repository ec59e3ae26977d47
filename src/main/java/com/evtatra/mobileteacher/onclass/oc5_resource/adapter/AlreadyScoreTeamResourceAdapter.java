/*
 * Lists CourseListBean items in the team leave-message row layout, and bind writes only the score
 * view. onCreateViewHolder inflates the row and wraps it in the inner ViewHolder. The matching
 * ViewHolder_ViewBinding sets its date and score fields before onBindView uses them.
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

public class AlreadyScoreTeamResourceAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public AlreadyScoreTeamResourceAdapter(Context context) {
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
            // The item at position is not read, so every row shows the same fixed 9.0分 text, and
            // the date view keeps whatever the layout gives it.
            tvGoScore.setText("9.0分");
        }
    }
}
