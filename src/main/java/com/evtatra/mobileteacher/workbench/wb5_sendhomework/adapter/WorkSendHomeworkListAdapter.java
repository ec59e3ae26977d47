package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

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
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WorkSendHomeworkBean;

/**
 * 已布置作业：one row per course and date, its sendings (WorkAlreadySendHomeworkAdapter rows, which
 * carry the row's position in their end and stop events) shown unless the row is picked up
 * (folded, as every row is after a full load).
 */
public class WorkSendHomeworkListAdapter extends MyRecyclerViewAdapter<WorkSendHomeworkBean> {

    public WorkSendHomeworkListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_work_send_homework_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_class_date)
        TextView tvClassDate;
        @BindView(R.id.iv_pick_up)
        ImageView ivPickUp;
        @BindView(R.id.ll_homework_list)
        LinearLayout llHomeworkList;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            WorkSendHomeworkBean bean = getItem(position);
            tvCourseName.setText(bean.getCourseName());
            tvClassDate.setText(bean.getStartTime());
            llHomeworkList.removeAllViews();
            if (!bean.isPickUp()) {
                ivPickUp.setImageResource(R.mipmap.login_up);
                WorkAlreadySendHomeworkAdapter homeworkAdapter = new WorkAlreadySendHomeworkAdapter(getContext(), bean.getProList(), position);
                for (int i = 0; i < homeworkAdapter.getCount(); i++) {
                    llHomeworkList.addView(homeworkAdapter.getView(i, null, llHomeworkList));
                }
            } else {
                ivPickUp.setImageResource(R.mipmap.tree_down);
            }
        }
    }
}
