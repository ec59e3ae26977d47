/*
 * Presents resources the teacher can pick, one row each with a type icon, a name, a creation time
 * and a selected marker. onCreateViewHolder inflates the row layout into a holder. onBindView
 * reads the item at the holder's position from the inherited list and fills the views, so any
 * change to the bean's getters shows up here.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter;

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

public class JobSendHomeworkChooseResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    public JobSendHomeworkChooseResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView supplies the row's layout parameters, but the row is not attached,
        // because the RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_job_send_resource_choose_resource, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceListBean bean = getItem(position);
            // The icon choice is left to PublicUtil.setResourceType, which receives the icon view
            // and the bean's media id.
            PublicUtil.setResourceType(iv_type,bean.getMediaId());
            tvHomeworkName.setText(bean.getResourceName());
            tvCreateHomeworkDate.setText(bean.getCreateTime());
            // Both marker states are set explicitly because the holder may be reused for another
            // resource.
            if (bean.isCheck()){
                ivSelect.setBackgroundResource(R.mipmap.yuan_lan);
            }else {
                ivSelect.setBackgroundResource(R.mipmap.yuan_white);
            }
        }
    }
}
