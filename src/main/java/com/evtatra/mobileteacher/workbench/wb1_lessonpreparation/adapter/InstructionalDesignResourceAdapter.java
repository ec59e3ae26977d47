/*
 * Lists ResourceBean items with their name and creation time, and shows or hides each row's action
 * text and status text. That choice combines the design status in Common.instructionalDesignBean,
 * the plan status in Common.teachPlanBean and the resource's own status. The rules match the
 * interaction list. The Common beans must be non-null when rows bind, and they are read again on
 * every bind.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.ResourceBean;

public class InstructionalDesignResourceAdapter extends MyRecyclerViewAdapter<ResourceBean> {

    public InstructionalDesignResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_instrucional_design_resource_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_resource_name)
        TextView tvResourceName;
        @BindView(R.id.tv_create_resource_date)
        TextView tvCreateResourceDate;
        @BindView(R.id.tv_deal_with_resource)
        TextView tvDealWithResource;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceBean item = getItem(position);
            tvResourceName.setText(item.getResourceName());
            // The date is shown as getCreateTime returns it; there is no formatting here.
            tvCreateResourceDate.setText(item.getCreateTime());

            // Traced: design 0 hides the action in every case, and design 1 with plan 0 hides it
            // as well. Design 1, plan 1 and status 1 shows the action and hides the status text.
            // Everywhere else, status 1 hides the status text and status 0 shows it; for example,
            // design 0, plan 1, status 0 shows only the status text. Values other than 0 and 1 set
            // neither view, so a recycled row keeps its earlier state.
            if(Common.instructionalDesignBean.getDesignStatus() == 0){
                //学案未发布
                tvDealWithResource.setVisibility(View.GONE);
                if(Common.teachPlanBean.getPlanStatus() == 0){
                    //教案未发布
                    tvDealWithResource.setVisibility(View.GONE);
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
                    tvDealWithResource.setVisibility(View.GONE);
                    if(item.getStatus() == 1){
                        tvStatus.setVisibility(View.GONE);
                    }else if(item.getStatus() == 0){
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }else if(Common.teachPlanBean.getPlanStatus() == 1){
                    //教案已发布
                    if(item.getStatus() == 1){
                        tvDealWithResource.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.GONE);
                        // whetherSend 0 gives the delete label (删除), and any other value, such as
                        // 1, gives the deactivate label (停用).
                        if(item.getWhetherSend() == 0){
                            tvDealWithResource.setText("删除");
                        }else{
                            tvDealWithResource.setText("停用");
                        }
                    }else if(item.getStatus() == 0){
                        // A resource with status 0 never offers the action, even when both plans
                        // are published; only its status text is shown.
                        tvDealWithResource.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
