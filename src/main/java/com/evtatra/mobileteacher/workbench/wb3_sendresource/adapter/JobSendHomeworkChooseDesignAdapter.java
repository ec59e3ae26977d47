/*
 * Lists instructional designs for selection, one row per design with its name, a week-and-hours
 * line and a selected marker. onCreateViewHolder inflates the row layout into a holder. Each
 * holder's onBindView fetches the item at its position through the inherited getItem and writes it
 * into the views.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;

public class JobSendHomeworkChooseDesignAdapter extends MyRecyclerViewAdapter<InstructionalDesignBean> {

    public JobSendHomeworkChooseDesignAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the adapter's RecyclerView without being attached, which
        // leaves the add to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_choose_teach_plan, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_teachplan_name)
        TextView tvTeachplanName;
        @BindView(R.id.tv_design_info)
        TextView tvDesignInfo;
        @BindView(R.id.rl_choose_teach_plan_up_bg)
        RelativeLayout rlChooseTeachPlanUpBg;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            InstructionalDesignBean bean = getItem(position);
            tvTeachplanName.setText(bean.getDesignName());
            // The numbers are joined by plain concatenation, so a design in week 3 lasting 4 hours
            // reads "第3周 | 共4学时".
            tvDesignInfo.setText("第" + bean.getPlanWeek() + "周" + " | " + "共" + bean.getTimeLength() + "学时");

            // Both branches set the marker so that a recycled holder drops the one left by its
            // previous item.
            if (bean.isCheck()){
                ivSelect.setBackgroundResource(R.mipmap.yuan_lan);
            }else {
                ivSelect.setBackgroundResource(R.mipmap.yuan_white);
            }

        }
    }
}
