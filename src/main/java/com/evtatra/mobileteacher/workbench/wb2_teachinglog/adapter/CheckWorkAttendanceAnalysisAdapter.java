/*
 * Shows one row per CheckWorkAttendanceAnalysisBean with its sum, leave, late, cut and early
 * percentages. onCreateViewHolder inflates the row layout and wraps it in the inner ViewHolder.
 * That holder's onBindView reads the item at the position and chooses between the not-signed text
 * and the percentage block by whether getMsgId is null. Position 0 is titled as the overall row
 * and never shows tvDetailText or ivRight, while other rows are titled by their getTimeIndex.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.CheckWorkAttendanceAnalysisBean;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.widget.CircularProgressView;

/**
 * @描述 考勤分析
 */
public class CheckWorkAttendanceAnalysisAdapter extends MyRecyclerViewAdapter<CheckWorkAttendanceAnalysisBean> {

    public CheckWorkAttendanceAnalysisAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false inflates the row without attaching it, leaving the list to add the
        // holder's view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_check_work_attendance_analysis, getRecyclerView(), false);
        return new CheckWorkAttendanceAnalysisAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_check_work_attendance_title)
        TextView tvCheckWorkAttendanceTitle;
        @BindView(R.id.tv_detail_text)
        TextView tvDetailText;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_left_sumPercent)
        TextView tvLeftSumPercent;
        @BindView(R.id.cpv_sumPercent)
        CircularProgressView cpvSumPercent;
        @BindView(R.id.tv_right_sumPercent)
        TextView tvRightSumPercent;
        @BindView(R.id.tv_leavePercent)
        TextView tvLeavePercent;
        @BindView(R.id.tv_latePercent)
        TextView tvLatePercent;
        @BindView(R.id.tv_cutPercent)
        TextView tvCutPercent;
        @BindView(R.id.tv_earlyPercent)
        TextView tvEarlyPercent;
        @BindView(R.id.ll_already_sign)
        LinearLayout llAlreadySign;
        @BindView(R.id.tv_no_sign)
        TextView tvNoSign;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            CheckWorkAttendanceAnalysisBean item = getItem(position);
            // A null msg id selects the not-signed layout. Both branches set all four toggled
            // views, so a holder bound before to the other case shows nothing stale.
            if (item.getMsgId() == null) {
                tvNoSign.setVisibility(View.VISIBLE);
                llAlreadySign.setVisibility(View.GONE);
                tvDetailText.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            } else {
                tvNoSign.setVisibility(View.GONE);
                llAlreadySign.setVisibility(View.VISIBLE);
                tvDetailText.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                // The same sum value feeds three views: plain text, the circular progress, and
                // text with a percent sign. The (int) cast drops any fraction, so a fractional
                // value such as 87.5 shows as 87.5 and 87.5% but gives a progress of 87.
                tvLeftSumPercent.setText(item.getSumPercent() + "");
                cpvSumPercent.setProgress((int) item.getSumPercent());
                tvRightSumPercent.setText(item.getSumPercent() + "%");
                tvLeavePercent.setText(item.getLeavePercent() + "%");
                tvLatePercent.setText(item.getLatePercent() + "%");
                tvCutPercent.setText(item.getCutPercent() + "%");
                tvEarlyPercent.setText(item.getEarlyPercent() + "%");
            }
            // This check runs after the msg id check. For the first row, hiding tvDetailText and
            // ivRight therefore overrides the VISIBLE set above, and the title is set here even
            // when the item has no msg id.
            if (position == 0) {
                tvCheckWorkAttendanceTitle.setText("总出勤情况");
                //隐藏明细
                tvDetailText.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            } else {
                // An item whose getTimeIndex is 3 gets the title 第3小节总出勤情况.
                tvCheckWorkAttendanceTitle.setText("第" + item.getTimeIndex() + "小节总出勤情况");
            }
        }
    }
}
