/*
 * Lists the courses affected by a leave, one row per LeaveCourseListBean. Each row shows the
 * bean's week text as a header above a grid of that bean's leave entries. Binding a row builds a
 * new LeaveCourseListDetailsAdapter over the bean's leave list and sets it on the row's grid, so
 * every row's grid gets its own adapter.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.widget.MyGridView;

import java.util.List;

/**
 * @description:请假课程列表adapter
 */
public class LeaveCourseListAdapter extends MyRecyclerViewAdapter<LeaveCourseListBean> {

    /**
     * This field holds only the adapter made by the most recent bind. Each row's grid keeps its
     * own adapter through setAdapter.
     */
    private LeaveCourseListDetailsAdapter leaveCourseListDetailsAdapter;

    public LeaveCourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView serves as the parent only for layout params, and it attaches the row
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_leave_course_list, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;
        @BindView(R.id.tv_course_date)
        TextView tvCourseDate;
        @BindView(R.id.gv_course_info_list)
        MyGridView gvCourseInfoList;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            LeaveCourseListBean bean = getItem(position);

            List<LeaveCourseDetailsBean> leaveCourseDetailsBeans = bean.getLeaveList();

            tvCourseDate.setText(bean.getWeek());
            // A new adapter is made on every bind, so a recycled row shows the items of its new
            // position rather than its old ones.
            leaveCourseListDetailsAdapter = new LeaveCourseListDetailsAdapter(getContext(), leaveCourseDetailsBeans);
            gvCourseInfoList.setAdapter(leaveCourseListDetailsAdapter);

        }
    }

}
