/*
 * Lists InteractionBean items, and each row shows its name, creation time and a bracketed type
 * label. It then decides whether the action text and the status text are visible from three
 * states: the design status in Common.instructionalDesignBean, the plan status in
 * Common.teachPlanBean, and the item's own status. Both Common beans are read on every bind, so
 * they must be set before any row binds, and a change to them shows only after the rows are
 * rebound.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;

public class InstructionalDesignInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {
    public InstructionalDesignInteractionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_instrucional_design_interaction_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.tv_intertion_name)
        TextView tvIntertionName;
        @BindView(R.id.tv_create_interaction_date)
        TextView tvCreateInteractionDate;
        @BindView(R.id.tv_deal_with_interaction)
        TextView tvDealWithInteraction;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            InteractionBean item = getItem(position);
            tvIntertionName.setText(item.getInteractionName());
            tvCreateInteractionDate.setText(item.getCreateTime());
            //1习题 2答疑讨论 3任务 4头脑风暴
            switch (item.getInteractionTypeId()){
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

            // Traced: design 0 hides the action text whatever the plan, and design 1 with plan 0
            // hides it too. Only design 1 with plan 1 and item status 1 shows it. In each branch,
            // item status 1 hides the status text and status 0 shows it. Design, plan or status
            // values outside 0 and 1 leave the views those branches would set unchanged from the
            // recycled row.
            if(Common.instructionalDesignBean.getDesignStatus() == 0){
                //学案未发布
                tvDealWithInteraction.setVisibility(View.GONE);
                if(Common.teachPlanBean.getPlanStatus() == 0){
                    //教案未发布
                    tvDealWithInteraction.setVisibility(View.GONE);
                    if(item.getStatus() == 1){
                        tvStatus.setVisibility(View.GONE);
                    }else if(item.getStatus() == 0){
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }else if(Common.teachPlanBean.getPlanStatus() == 1){
                    //教案已发布
                    if(item.getStatus() == 1){
                        tvStatus.setVisibility(View.GONE);
                    }else if(item.getStatus() == 0){
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }
            }else if(Common.instructionalDesignBean.getDesignStatus() == 1){
                //学案发布
                if(Common.teachPlanBean.getPlanStatus() == 0){
                    //教案未发布
                    tvDealWithInteraction.setVisibility(View.GONE);
                    if(item.getStatus() == 1){
                        tvStatus.setVisibility(View.GONE);
                    }else if(item.getStatus() == 0){
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }else if(Common.teachPlanBean.getPlanStatus() == 1){
                    //教案已发布
                    if(item.getStatus() == 1){
                        tvDealWithInteraction.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);

                        // For an active item with both published, whetherSend 0 labels the action
                        // with the delete text (删除), and any other value labels it with the
                        // deactivate text (停用); for example, whetherSend 2 still shows the
                        // deactivate text.
                        if(item.getWhetherSend() == 0){
                            tvDealWithInteraction.setText("删除");
                        }else{
                            tvDealWithInteraction.setText("停用");
                        }
                    }else if(item.getStatus() == 0){
                        // With both published, status 0 swaps the two views: the action is hidden
                        // and the status text is shown.
                        tvDealWithInteraction.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                    }

                }

            }
        }
    }
}
