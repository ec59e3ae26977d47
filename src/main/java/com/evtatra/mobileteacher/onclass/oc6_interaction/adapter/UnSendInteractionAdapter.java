/*
 * Feeds a RecyclerView list of interactions not yet sent, turning each InteractionBean into a row
 * with a bracketed type label, the interaction name, and its creation time cut to minutes.
 * onCreateViewHolder inflates the unsent row layout into the inner ViewHolder, whose fields the
 * matching ViewBinding class fills. onBindView takes the item at a position from getItem and
 * writes it into them.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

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

/**
 * 未发送互动
 *
 */
public class UnSendInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {
    public UnSendInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_onclass_unsend_interaction_list, getRecyclerView(), false);
        UnSendInteractionAdapter.ViewHolder viewHolder;
        viewHolder = new UnSendInteractionAdapter.ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.tv_intertion_name)
        TextView tvIntertionName;
        @BindView(R.id.tv_create_interaction_date)
        TextView tvCreateInteractionDate;


        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

        }

        @Override
        public void onBindView(int position) {
            InteractionBean item = getItem(position);
            tvIntertionName.setText(item.getInteractionName());
            String createTime = item.getCreateTime();
            // Keeping 16 characters reduces yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm. A null
            // creation time, or one shorter than 16 characters, throws.
            createTime = createTime.substring(0, 16);
            tvCreateInteractionDate.setText(createTime);
            //1.习题，2.答疑讨论 3.任务 4.头脑风暴
            switch (item.getInteractionTypeId()) {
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
                default:
                    break;
            }
        }
    }
}
