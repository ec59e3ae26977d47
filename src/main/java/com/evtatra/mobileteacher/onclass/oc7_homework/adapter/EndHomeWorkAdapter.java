/*
 * Displays HomeworkBean items as RecyclerView rows built from the end-homework row layout.
 * onCreateViewHolder inflates a row and wraps it in the inner holder, and the binding class
 * assigns its six views. onBindView writes the homework's name and end time for the given
 * position. The select icon, divider, stop label and check label are bound but not changed here,
 * so they show what the layout defines.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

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
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;

public class EndHomeWorkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {


    public EndHomeWorkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since the RecyclerView adds the returned holder's
        // view itself; the list view passed as root supplies the row's layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_end_homework_list, getRecyclerView(), false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.view_line2)
        View viewLine2;
        @BindView(R.id.tv_homework_stop)
        TextView tvHomeworkStop;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        private final View root;
        public ViewHolder(View view) {
            super(view);
            root = view;
        }

        @Override
        public void onBindView(int position) {
            HomeworkBean homeworkBean = getItem(position);
            tvHomeworkName.setText(homeworkBean.getHomeworkName());
            // The date view is filled from getEndTime, so each row shows when the homework ends.
            tvCreateHomeworkDate.setText(homeworkBean.getEndTime());
        }
    }
}
