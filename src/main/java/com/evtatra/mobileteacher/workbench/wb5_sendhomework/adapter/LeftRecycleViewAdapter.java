/*
 * Lists teaching classes, each row showing the class name, its start time in parentheses and two
 * independent states. isSelected drives the round icon, blue or white. isChecked drives the row
 * background, white or light grey. So a row can be highlighted without its icon being selected,
 * and the reverse.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.TeachingClassBean;

public class LeftRecycleViewAdapter extends MyRecyclerViewAdapter<TeachingClassBean> {

    public LeftRecycleViewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_left_recycler_view, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_class_code)
        TextView tvClassCode;
        @BindView(R.id.rl_item_bg)
        RelativeLayout rlItemBg;
        @BindView(R.id.iv_class_select_all)
        ImageView ivClassSelectAll;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            TeachingClassBean bean = getItem(position);
            tvClassName.setText(bean.getClassName());
            // A start time of 8:00 is shown as "(8:00)".
            tvClassCode.setText("(" + bean.getStartTime() + ")");
            if (bean.isSelected()){
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
            }else{
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }
            // The highlighted row gets the white colour resource; every other row gets the fixed
            // #f4f6fa grey.
            if (bean.isChecked()) {
                rlItemBg.setBackgroundColor(LeftRecycleViewAdapter.this.getResources().getColor(R.color.white));
            } else {
                rlItemBg.setBackgroundColor(Color.parseColor("#f4f6fa"));
            }
        }
    }
}
