/*
 * Lists ResourceListBean resources in a RecyclerView, each row showing the name and creation time,
 * with iv_select passed to PublicUtil together with the media id. A page index set from outside
 * through setPageIndex is read on every bind. Only when it is 1 does the row show the leave
 * message view and, depending on the bean's status and send status, the end and stop views. Rows
 * are inflated in onCreateViewHolder and filled by the inner ViewHolder, which reaches the
 * adapter's items and page index as an inner class.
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

public class SendResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    /**
     * Starts at 0, which makes onBindView skip the visibility branch.
     */
    private int pageIndex = 0;

    public SendResourceAdapter(Context context) {
        super(context);
    }

    /**
     * 设置显示数据
     * */
    public void setPageIndex(int pageIndex) {
        // Nothing is refreshed here; rows already on screen show the new value only once they are
        // bound again.
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_resource_list, getRecyclerView(), false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_teachplan_name)
        TextView tv_teachplan_name;
        @BindView(R.id.tv_create_resource_date)
        TextView tv_create_resource_date;
        @BindView(R.id.tv_leave_meassage)
        TextView tv_leave_meassage;
        @BindView(R.id.tv_resource_end)
        TextView tv_resource_end;
        @BindView(R.id.tv_resource_stop)
        TextView tv_resource_stop;

        private final View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ResourceListBean bean = getItem(position);
            tv_teachplan_name.setText(bean.getResourceName());
            tv_create_resource_date.setText(bean.getCreateTime());

            // Example with pageIndex 1: status 1 with send status 0 shows leave message, end and
            // stop; status 1 with send status 1 shows leave message and stop only; any other
            // status leaves only leave message visible. With any other page index these three
            // views keep whatever visibility they already had.
            if(pageIndex==1){
                tv_leave_meassage.setVisibility(View.VISIBLE);
                tv_resource_end.setVisibility(View.GONE);
                tv_resource_stop.setVisibility(View.GONE);
                if(1==bean.getStatus()){  //已发布
                    if(bean.getSendStatus() == 0) {  //进行中
                        tv_resource_end.setVisibility(View.VISIBLE);
                        tv_resource_stop.setVisibility(View.VISIBLE);
                    }else if(1==bean.getSendStatus()){  //已结束
                        tv_resource_stop.setVisibility(View.VISIBLE);
                    }
                }
            }

            PublicUtil.setResourceType(iv_select,bean.getMediaId());
        }
    }
}
