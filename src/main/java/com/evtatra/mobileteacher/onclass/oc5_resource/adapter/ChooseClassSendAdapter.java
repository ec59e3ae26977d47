/*
 * Supplies CourseListBean rows built from the item_choose_group_member layout, the same layout
 * ChooseMemberAndSendAdapter fills, but binds no data into them.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

/**
 * 选择班级的Adapter类
 */
public class ChooseClassSendAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public ChooseClassSendAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_choose_group_member, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        /**
         * The body is empty, so each row shows only what the inflated layout holds. The item at
         * position is not read and no view in the row is looked up.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}
