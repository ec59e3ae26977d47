/*
 * Shows InteractionBean items in a RecyclerView, with one inflated row per item.
 * onCreateViewHolder inflates the row layout and wraps it in the inner ViewHolder, whose views are
 * bound by id. onBindView(position) reads the item through the adapter's getItem and fills the
 * row: the name, the start time, a bracketed type label, and which of the check, end and stop
 * actions are visible, based on the send status and the end send time.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;

public class SendInteractionNewAdapter extends MyRecyclerViewAdapter<InteractionBean> {

    public SendInteractionNewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself; getRecyclerView() only
        // supplies the layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_onclass_send_interaction_list, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    /**
     * An inner, non-static class, so onBindView can call the enclosing adapter's getItem.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.tv_intertion_name)
        TextView tvIntertionName;
        @BindView(R.id.tv_create_interaction_date)
        TextView tvCreateInteractionDate;
        @BindView(R.id.tv_check)
        TextView tv_check;
        @BindView(R.id.tv_interaction_end)
        TextView tv_interaction_end;
        @BindView(R.id.tv_interaction_stop)
        TextView tv_interaction_stop;

        private final View root;


        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;

        }

        @Override
        public void onBindView(int position) {
            InteractionBean bean = getItem(position);
            tvIntertionName.setText(bean.getInteractionName());
            tvCreateInteractionDate.setText(bean.getStartTime());
            // Only type ids "1" to "4" set a label, and any other id leaves the text unchanged. A
            // null id throws NullPointerException, because a switch on a String calls hashCode.
            switch (bean.getInteractionTypeId()) {
                case "1":
                    tvInteractionType.setText("[习题]");
                    break;
                case "2":
                    tvInteractionType.setText("[答疑讨论]");
                    break;
                case "3":
                    tvInteractionType.setText("[任务]");
                    break;
                case "4":
                    tvInteractionType.setText("[头脑风暴]");
                    break;
            }
            // Each branch sets all three action views because the holder may still show another
            // item's state.
            switch (bean.getInteractionSendStatus()){
                // Status 0, and any status other than 1, offers only the check action.
                case 0:
                default:
                    tv_interaction_end.setVisibility(View.GONE);
                    tv_interaction_stop.setVisibility(View.GONE);
                    tv_check.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // The end action is only offered while no end send time has been set
                    if(bean.getEndSendTime() == null) {
                        tv_interaction_end.setVisibility(View.VISIBLE);
                        tv_interaction_stop.setVisibility(View.VISIBLE);
                        tv_check.setVisibility(View.VISIBLE);
                    } else {
                        tv_interaction_end.setVisibility(View.GONE);
                        // For example, status 1 with no end send time shows check, end and stop,
                        // while status 1 with an end send time shows only check and stop.
                        tv_interaction_stop.setVisibility(View.VISIBLE);
                        tv_check.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
}
