/*
 * Presents ResourceListBean items in a RecyclerView using the stop resource row layout.
 * onCreateViewHolder inflates a row and wraps it in the inner ViewHolder. The binding class fills
 * its fields, and onBindView writes the resource name and the update time for the row's position.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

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
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;

public class StopResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    public StopResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false against getRecyclerView(); the RecyclerView attaches
        // the row itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_stop_resource_list, getRecyclerView(), false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_homework_name)
        TextView tv_teachplan_name;
        @BindView(R.id.tv_create_homework_date)
        TextView tv_create_resource_date;

        private final View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceListBean bean = getItem(position);

            tv_teachplan_name.setText(bean.getResourceName());
            // This list shows getUpdateTime, whereas the send and unsend lists show getCreateTime.
            tv_create_resource_date.setText(bean.getUpdateTime());
        }
    }
}
