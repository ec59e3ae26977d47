/*
 * Turns StudentListBean items into RecyclerView rows using the shared personal-message row layout,
 * filling in submission time, student name and account code. onCreateViewHolder inflates the row
 * and wraps it in the inner holder, whose views are assigned by the matching binding class.
 * onBindView then reads the item at the bound position. The score view is never touched here, so
 * it keeps whatever text and visibility the layout gives it.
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
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

public class CheckUnGiveMarkHomeworkAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    public CheckUnGiveMarkHomeworkAdapter(Context context) {
        super(context);
    }
    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        private final View root;
        public ViewHolder(View view) {
            super(view);
            root = view;
        }
        @Override
        public void onBindView(int position) {
            // The item comes from the base adapter's data by position. The three setters below
            // overwrite every piece of row text this adapter changes, so recycled rows show no
            // stale values.
            StudentListBean studentListBean = getItem(position);
            tvLeaveMessageDate.setText(studentListBean.getSubmitTime());
            stuname.setText(studentListBean.getUserName());
            stuaccount.setText(studentListBean.getUserCode());
        }
    }
}
