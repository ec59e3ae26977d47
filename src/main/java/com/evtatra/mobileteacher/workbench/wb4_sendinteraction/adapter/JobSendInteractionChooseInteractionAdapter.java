/*
 * Supplies the rows of a RecyclerView list of InteractionBean items, each showing the interaction
 * name, its creation time and a round select marker. onCreateViewHolder inflates the row layout
 * and wraps it in the inner ViewHolder. onBindView fetches the item at its position through
 * getItem and fills the views from it.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.adapter;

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
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;

/**
 * Description 选择作业列表适配器
 *
 */
public class JobSendInteractionChooseInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {

    public JobSendInteractionChooseInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing a parent with attachToRoot false lets the row's layout params be resolved
        // without adding the row yet, which is left to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_job_send_homework_choose_homework, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // The row views are filled from this item, so they follow the item's current fields
            // each time the row is bound.
            InteractionBean interactionBean = getItem(position);
            tvHomeworkName.setText(interactionBean.getInteractionName());
            tvCreateHomeworkDate.setText(interactionBean.getCreateTime());
            // Both branches set an image because rows are recycled, and a row showing a checked
            // item would otherwise keep the blue marker for an unchecked one.
            if (interactionBean.isCheck()){
                ivSelect.setBackgroundResource(R.mipmap.yuan_lan);
            }else {
                ivSelect.setBackgroundResource(R.mipmap.yuan_white);
            }
        }
    }
}
