/*
 * Adapter for sent homework that shows each HomeworkBean's name and send time and uses its status
 * code to decide which of three action texts appear. The holder reads the bean through getItem on
 * every bind and only changes visibility; the image view is bound but not touched.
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

/**
 * 描述：课中作业已发送适配器
 */

public class SendHomeworkAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public SendHomeworkAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_send_homework_list, getRecyclerView(), false);
        return new SendHomeworkAdapter.ViewHolder(view);
    }


    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.tv_homework_end)
        TextView tv_homework_end;
        @BindView(R.id.tv_homework_stop)
        TextView tv_homework_stop;
        @BindView(R.id.tv_check)
        TextView tv_check;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            HomeworkBean item = getItem(position);

            tvHomeworkName.setText(item.getHomeworkName());

            // The date field shows the send time here, not the creation time that the library list
            // uses.
            tvCreateHomeworkDate.setText(item.getSendTime());

            // Status 0 shows only tv_check. Status 1 always shows tv_homework_stop and tv_check,
            // and shows tv_homework_end only while getEndSendTime is null. For example, status 1
            // with an end send time set hides tv_homework_end.
            switch (item.getStatus()) {
                case 0:
                    tv_homework_end.setVisibility(View.GONE);
                    tv_homework_stop.setVisibility(View.GONE);
                    tv_check.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if(item.getEndSendTime() == null){
                        tv_homework_end.setVisibility(View.VISIBLE);
                        tv_homework_stop.setVisibility(View.VISIBLE);
                        tv_check.setVisibility(View.VISIBLE);
                    } else {
                        tv_homework_end.setVisibility(View.GONE);
                        tv_homework_stop.setVisibility(View.VISIBLE);
                        tv_check.setVisibility(View.VISIBLE);
                    }

                    break;
                // Other status values leave all three views as the recycled row last had them.
                default:
                    break;
            }

        }
    }
}
