/*
 * Shows a list of resource records: onCreateViewHolder inflates one row per holder, and each
 * holder's onBindView reads the record at its position through the base adapter's getItem and
 * writes the name and creation time into the row. The holder's view fields are filled by the
 * companion binding class, so they must be bound before onBindView runs.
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

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.ResourceBean;

/**
 * 资源库列表适配器
 */
public class ResourceLibraryAdapter  extends MyRecyclerViewAdapter<ResourceBean> {

    public ResourceLibraryAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row comes back unattached and the RecyclerView adds it
        // itself when it places the holder.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_resource_library, getRecyclerView(), false);
        return new ResourceLibraryAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{
        private final View root;

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_resource_name)
        TextView tvResourceName;
        @BindView(R.id.tv_create_resource_date)
        TextView tvCreateResourceDate;
        @BindView(R.id.tv_insert_resource)
        TextView tvInsertResource;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceBean bean = getItem(position);
            // Only the name and date are written per record; the select icon and insert label are
            // not changed here.
            tvResourceName.setText(bean.getResourceName());
            tvCreateResourceDate.setText(bean.getCreateTime());
        }
    }
}
