/*
 * Adapter for unsent homework that shows each HomeworkBean's name and creation time. Rows come
 * from their own item layout, and onBindView fills only the two text views; tvSend is bound but
 * gets no text or listener here.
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
 * 描述：课中作业未发送适配器
 */

public class UnSendHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean>{

    public UnSendHomeworkAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the adapter's RecyclerView as parent and attachToRoot false gives the row
        // its layout params without attaching it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_unsend_homework_list, getRecyclerView(), false);
        return new UnSendHomeworkAdapter.ViewHolder(view);
    }


    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.tv_send)
        TextView tvSend;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            HomeworkBean item = getItem(position);

            tvHomeworkName.setText(item.getHomeworkName());
            // The creation time is displayed exactly as the bean returns it.
            tvCreateHomeworkDate.setText(item.getCreateTime());

        }
    }
}
