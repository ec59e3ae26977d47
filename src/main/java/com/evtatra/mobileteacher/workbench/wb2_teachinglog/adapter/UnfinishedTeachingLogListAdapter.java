/*
 * Lists unfinished teaching logs, one row per TeachingLogListBean. onCreateViewHolder inflates the
 * row layout into the inner ViewHolder, and onBindView fills it from the item at the position. It
 * shows a footer only on the last row, a time index range taken from the comma-separated
 * getTimeIndex, the start time with hyphens turned to slashes, and course, class and room texts.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;

/**
 * @描述 未完成的教学日志列表
 */
public class UnfinishedTeachingLogListAdapter extends MyRecyclerViewAdapter<TeachingLogListBean> {

    public UnfinishedTeachingLogListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_unfinished_teaching_log, getRecyclerView(), false);
        return new UnfinishedTeachingLogListAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.rl_no_more_data)
        LinearLayout rlNoMoreData;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.tv_course_district)
        TextView tvCourseDistrict;
        @BindView(R.id.ll_course_bg)
        LinearLayout llCourseBg;
        @BindView(R.id.tv_timeIndexStart)
        TextView tvTimeIndexStart;
        @BindView(R.id.tv_timeIndexEnd)
        TextView tvTimeIndexEnd;
        @BindView(R.id.tv_course_start_time)
        TextView tvCourseStartTime;
        @BindView(R.id.tv_course_class)
        TextView tvCourseClass;
        @BindView(R.id.tv_devide)
        TextView tvDevide;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            TeachingLogListBean teachingLogListBean = getItem(position);
            //判断是否是最后一条数据
            if (position == getData().size() - 1) {
                rlNoMoreData.setVisibility(View.VISIBLE);
            } else {
                rlNoMoreData.setVisibility(View.GONE);
            }
            // Only the first and last comma-separated entries are used. So 3,4,5 gives start 3 and
            // end 5, while a single entry 3 gives 3 for both.
            String[] timeStr = teachingLogListBean.getTimeIndex().split(",");
            String timeIndexStart = timeStr[0];
            String timeIndexEnd = timeStr[timeStr.length - 1];
            //判断开始时间和结束时间一样，不同拼接斜杠
            if (timeIndexStart.equals(timeIndexEnd)) {
                tvDevide.setVisibility(View.GONE);
                tvTimeIndexEnd.setVisibility(View.GONE);
                tvTimeIndexStart.setText("" + timeIndexStart + "");
            } else {
                tvDevide.setVisibility(View.VISIBLE);
                tvTimeIndexEnd.setVisibility(View.VISIBLE);
                tvTimeIndexStart.setText("" + timeIndexStart + "");
                tvTimeIndexEnd.setText("" + timeIndexEnd + "");
            }
            // replace swaps every hyphen, not just the first, so a-b-c becomes a/b/c.
            tvCourseStartTime.setText(teachingLogListBean.getStartTime().replace("-", "/"));
            tvCourseName.setText(teachingLogListBean.getCourseName());
            tvCourseCode.setText(teachingLogListBean.getCourseId());
            // Class name 3 with count 40 reads 教学班3（40人）, using full-width brackets. The room line
            // follows the same pattern, with the room id in brackets after the room name.
            tvCourseClass.setText("教学班" + teachingLogListBean.getClassName() + "（" + teachingLogListBean.getCount() + "人）");
            tvCourseDistrict.setText(teachingLogListBean.getRoomName() + "（" + teachingLogListBean.getRoomId() + "）");
        }
    }
}
