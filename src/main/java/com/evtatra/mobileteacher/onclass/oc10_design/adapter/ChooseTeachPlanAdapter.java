/*
 * Lists InstructionalDesignBean items as rows that show a design's name, its week and hour count,
 * and a marker for whether it is in use. onCreateViewHolder inflates the row layout, and each
 * ViewHolder's onBindView reads the item at its position and fills three of its bound views.
 */
package com.evtatra.mobileteacher.onclass.oc10_design.adapter;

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

public class ChooseTeachPlanAdapter extends MyRecyclerViewAdapter<InstructionalDesignBean> {

    public ChooseTeachPlanAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against getRecyclerView() with attachToRoot false, so the row takes layout
        // params from that list but is attached by the RecyclerView, not here.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_teach_plan, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        /**
         * These fields match the ids bound in ChooseTeachPlanAdapter$ViewHolder_ViewBinding and
         * stay null until that binding has run for this row.
         */
        @BindView(R.id.rl_choose_teach_plan_up_bg)
        RelativeLayout rlChooseTeachPlanUpBg;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_teachplan_name)
        TextView tvTeachplanName;
        @BindView(R.id.tv_design_info)
        TextView tvDesignInfo;

        private final View root;

        public ViewHolder(View root) {
            super(root);
            this.root = root;
        }

        @Override
        public void onBindView(int position) {
            InstructionalDesignBean bean = getItem(position);

            tvTeachplanName.setText(bean.getDesignName());

            // For planWeek 3 and timeLength 2 the text reads 第3周 | 共2学时, with both values
            // concatenated as returned.
            tvDesignInfo.setText("第" + bean.getPlanWeek() + "周 | 共" + bean.getTimeLength() + "学时");

            // getUsedFlag must not be null here, since equals is called on it; exactly "0" selects
            // yuan_white and any other value selects yuan_lan.
            if (bean.getUsedFlag().equals("0"))
                ivSelect.setBackgroundResource(R.mipmap.yuan_white);
            else
                ivSelect.setBackgroundResource(R.mipmap.yuan_lan);

        }

    }
}
