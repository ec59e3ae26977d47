/*
 * Lists teaching classes, one row per TeachingClassListBean. onCreateViewHolder inflates the row
 * layout into the inner ViewHolder. onBindView shows the class name after the 教学班 prefix and joins
 * the names from getOrgList into one line separated by 、.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.OrgListBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingClassListBean;

import java.util.List;

/**
 * @描述 教学班列表
 */
public class TeachingClassListAdapter extends MyRecyclerViewAdapter<TeachingClassListBean> {

    public TeachingClassListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false inflates the row without attaching it, so the list can add it itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_teaching_class_list, getRecyclerView(), false);
        return new TeachingClassListAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_class_list)
        TextView tvClassList;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            TeachingClassListBean teachingClassListBean = getItem(position);
            tvClassName.setText("教学班" + teachingClassListBean.getClassName());
            StringBuilder sb = new StringBuilder();
            List<OrgListBean> orgListBeans = teachingClassListBean.getOrgList();
            // The separator goes after every name but the last. Names A, B and C become A、B、C, a
            // single name gets no separator, and an empty org list leaves the text empty.
            for (int i = 0; i < orgListBeans.size(); i++) {
                //判断当前是否是最后一个元素，不是再拼接顿号
                if (i == orgListBeans.size() - 1) {
                    sb.append(orgListBeans.get(i).getOrgName());
                } else {
                    sb.append(orgListBeans.get(i).getOrgName() + "、");
                }
            }
            // The text is set on each bind, replacing whatever a previous item left in the view.
            tvClassList.setText(sb.toString());
        }
    }
}
