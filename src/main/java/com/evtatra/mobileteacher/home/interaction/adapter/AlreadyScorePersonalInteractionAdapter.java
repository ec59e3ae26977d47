/*
 * Shows a list of CourseListBean items, one row per item, using the row layout
 * item_check_personal_leave_message. onCreateViewHolder inflates that layout and wraps it in the
 * inner ViewHolder. Its onBindView reads the item at its position from the base adapter and writes
 * it into the bound TextViews.
 */
package com.evtatra.mobileteacher.home.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.signsystem.bean.CourseListBean;

public class AlreadyScorePersonalInteractionAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public AlreadyScorePersonalInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves the inflated row unattached, so the RecyclerView can add it itself;
        // the root is used only for layout parameters.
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

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            CourseListBean item = getItem(position);

            // The course name is shown in the stuname view, while tvGoScore gets the same fixed
            // text for every row.
            String questionType = item.getCourseName();
            tvGoScore.setText("5.0分");
            stuname.setText(questionType);
        }
    }
}
