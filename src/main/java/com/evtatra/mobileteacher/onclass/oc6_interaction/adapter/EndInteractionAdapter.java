/*
 * Shows a list of InteractionBean items in a RecyclerView. onCreateViewHolder inflates one row for
 * each holder. Each holder's onBindView then reads the item at its position from the enclosing
 * adapter and writes the interaction name, the end time cut to its first 16 characters, and a
 * bracketed type label chosen by the type id.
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

public class EndInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {
    public EndInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the inflated row takes its layout params from the list, and
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_onclass_end_interaction_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.tv_intertion_name)
        TextView tvIntertionName;
        @BindView(R.id.tv_create_interaction_date)
        TextView tvCreateInteractionDate;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.tv_interaction_stop)
        TextView tvInteractionStop;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            InteractionBean mEndBean = EndInteractionAdapter.this.getItem(position);
            tvIntertionName.setText(mEndBean.getInteractionName());
            String interactionEndTime = mEndBean.getEndTime();
            // The end time must have at least 16 characters. A shorter value throws
            // StringIndexOutOfBoundsException, and a null value throws NullPointerException. For
            // example, a 19-character "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd HH:mm",
            // which drops the seconds.
            interactionEndTime = interactionEndTime.substring(0,16);
            tvCreateInteractionDate.setText(interactionEndTime);
            // A switch on a String throws NullPointerException when the id is null. Ids other than
            // "1" to "4" set no label, so a recycled row keeps the label of the item it showed
            // before.
            switch (mEndBean.getInteractionTypeId()){
                case "1":
                    //习题
                    tvInteractionType.setText("[习题]");
                    break;
                case "2":
                    //答疑讨论
                    tvInteractionType.setText("[答疑讨论]");
                    break;
                case "3":
                    //任务
                    tvInteractionType.setText("[任务]");
                    break;
                case "4":
                    //头脑风暴
                    tvInteractionType.setText("[头脑风暴]");
                    break;
            }
        }
    }
}
