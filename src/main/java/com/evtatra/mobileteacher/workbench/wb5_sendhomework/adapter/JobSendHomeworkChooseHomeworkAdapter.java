/*
 * Shows each HomeworkBean as a row with its name, creation time and a round selection icon. Rows
 * are inflated in onCreateViewHolder and filled in onBindView from the item at that position. The
 * icon reflects only the bean's check flag, which the activity's item click sets for one item and
 * clears for the rest before reloading the data.
 */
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
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;

/**
 * 选择作业
 */
public class JobSendHomeworkChooseHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public JobSendHomeworkChooseHomeworkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_job_send_homework_choose_homework, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        private final View root;


        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            HomeworkBean bean = getItem(position);
            tvHomeworkName.setText(bean.getHomeworkName());
            tvCreateHomeworkDate.setText(bean.getCreateTime());
            // Blue icon for the checked item, white for all others.
            if (bean.isCheck()) {
                ivSelect.setBackgroundResource(R.mipmap.yuan_lan);
            } else {
                ivSelect.setBackgroundResource(R.mipmap.yuan_white);
            }
        }
    }
}
