/*
 * Adapter for a list of HomeworkBean rows that shows each homework's name and creation time. Rows
 * are inflated from their own item layout and filled by the holder's onBindView from getItem.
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
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;

/**
 * 描述：课中作业库适配器
 */

public class OnClassHomeWorkLibraryAdapter extends MyRecyclerViewAdapter<HomeworkBean> {


    public OnClassHomeWorkLibraryAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView supplied by the base class is the inflate parent, with attachToRoot
        // false so the row is not added to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_homework_library_new, getRecyclerView(), false);
        return new OnClassHomeWorkLibraryAdapter.ViewHolder(view);
    }


    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.tv_send_homework)
        TextView tvSendHomework;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            HomeworkBean item = getItem(position);

            tvHomeworkName.setText(item.getHomeworkName());

            // The creation time is shown as the bean returns it, with no formatting;
            // tvSendHomework is bound but never set here.
            tvCreateHomeworkDate.setText(item.getCreateTime());

        }
    }
}
