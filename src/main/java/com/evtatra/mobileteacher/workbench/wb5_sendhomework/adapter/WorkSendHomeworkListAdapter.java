package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.widget.MyGridView;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WorkSendHomeworkBean;

/**
 * The sent homework by course and date: a group's header (course, date, fold mark) over its
 * sendings, shown by WorkAlreadySendHomeworkAdapter while the group is unfolded.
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
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_open)
        ImageView ivOpen;
        @BindView(R.id.gv_send_interaction)
        MyGridView gvSendHomework;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            WorkSendHomeworkBean bean = getItem(position);
            tvCourseName.setText(bean.getCourseName());
            tvDate.setText(bean.getStartTime());
            ivOpen.setImageResource(bean.isPickUp() ? R.mipmap.tree_right : R.mipmap.tree_down);
            gvSendHomework.setVisibility(bean.isPickUp() ? View.GONE : View.VISIBLE);
            // The sendings' end and stop events carry the group's position, by which the list
            // replaces the group.
            gvSendHomework.setAdapter(new WorkAlreadySendHomeworkAdapter(getContext(), bean.getProList(), position));
        }
    }
}
