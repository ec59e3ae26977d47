/*
 * Lists ResourceListBean resources, showing each one's name, its end time and an icon view. The
 * icon view is handed, with the resource's media id, to PublicUtil.setResourceType.
 * onCreateViewHolder inflates item_end_resource_list into the inner ViewHolder, whose three fields
 * are set by the matching ViewHolder_ViewBinding. onBindView fills them from the item at the
 * position.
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
import com.evtatra.mobileteacher.onclass.oc5_resource.utils.PublicUtil;

public class EndResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    public EndResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_end_resource_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_teachplan_name)
        TextView tv_teachplan_name;
        @BindView(R.id.tv_create_resource_date)
        TextView tv_create_resource_date;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceListBean resourceBean = getItem(position);
            tv_teachplan_name.setText(resourceBean.getResourceName());
            // This date view is given the resource's end time from getEndTime.
            tv_create_resource_date.setText(resourceBean.getEndTime());
            // What the icon shows depends entirely on PublicUtil.setResourceType, which gets the
            // ImageView and the media id unchanged.
            PublicUtil.setResourceType(iv_select,resourceBean.getMediaId());
        }
    }
}
