/*
 * Lists ResourceListBean resources in a RecyclerView with name, creation time, iv_select passed to
 * PublicUtil with the media id, and a tv_send label whose text depends on a page index set through
 * setShowButtonText. Each holder remembers the label text its layout was inflated with, so
 * switching the page index away from 1 restores that text after the label was changed. The inner
 * ViewHolder reads both the items and the page index from the enclosing adapter at bind time.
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

public class UnSendResourceAdapter extends MyRecyclerViewAdapter<ResourceListBean> {

    private int pageIndex = 0;

    public UnSendResourceAdapter(Context context) {
        super(context);
    }

    /**
     * 设置显示按钮文字
     * */
    public void setShowButtonText(int pageIndex) {
        // The value is only stored here; labels change when their rows are next bound.
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_unsend_resource_list, getRecyclerView(), false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_teachplan_name)
        TextView tv_teachplan_name;
        @BindView(R.id.tv_create_resource_date)
        TextView tv_create_resource_date;
        @BindView(R.id.tv_send)
        TextView tv_send;

        private final View root;
        /**
         * Holds the text tv_send had before this holder's first bind; it is null until then.
         */
        private CharSequence defaultSendText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;

        }

        @Override
        public void onBindView(int position) {
            ResourceListBean bean = getItem(position);

            tv_teachplan_name.setText(bean.getResourceName());
            tv_create_resource_date.setText(bean.getCreateTime());

            // With any other pageIndex tv_send shows the text from the layout again.
            if(defaultSendText==null){
                // Captured before any setText below, so it holds the layout's text. For example,
                // if a holder is bound with pageIndex 1 and later with 0, the second bind puts
                // this captured text back instead of leaving the text set for 1.
                defaultSendText = tv_send.getText();
            }
            if(pageIndex==1){
                tv_send.setText("添加");
            }else{
                tv_send.setText(defaultSendText);
            }
            PublicUtil.setResourceType(iv_select,bean.getMediaId());
        }
    }
}
