/*
 * Supplies row views for a RecyclerView list of CourseListBean items. It inflates the shared
 * personal-message row layout and wraps it in an inner holder, whose text views are filled in by
 * the matching view-binding class. Binding ignores the item data and writes the same score text
 * into every row.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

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

public class AlreadyScorePersonalHomeworkAdapter extends MyRecyclerViewAdapter<CourseListBean> {
    public AlreadyScorePersonalHomeworkAdapter(Context context) {
        super(context);
    }
    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // passing the list view as root still gives the row layout parameters from that parent
        // type.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        private final View root;
        public ViewHolder(View view) {
            super(view);
            root = view;
        }
        @Override
        public void onBindView(int position) {
            // Position is not used, so every row shows this same text.
            tvGoScore.setText("5.0分");
        }
    }
}
