/*
 * Shows each StudentListBean in a RecyclerView as a row with submission time, score, name and
 * account code. onCreateViewHolder inflates the shared row layout into an inner holder, and the
 * binding class fills the holder's fields. onBindView then copies the item at the given position
 * into those fields. The score view is made visible on each bind, unlike the uncommitted-homework
 * list, which hides it on the same layout.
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

public class CheckGiveMarkHomeworkAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    public CheckGiveMarkHomeworkAdapter(Context context) {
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
            StudentListBean studentListBean = getItem(position);
            // Setting visibility on every bind keeps the row correct, whatever state the layout or
            // a recycled holder left it in.
            tvGoScore.setVisibility(View.VISIBLE);
            // String concatenation appends the unit to whatever getScore returns, so 85 becomes
            // "85分"; a null object would show as "null分".
            tvGoScore.setText(studentListBean.getScore() + "分");
            tvLeaveMessageDate.setText(studentListBean.getSubmitTime());
            stuname.setText(studentListBean.getUserName());
            stuaccount.setText(studentListBean.getUserCode());

        }
    }
}
