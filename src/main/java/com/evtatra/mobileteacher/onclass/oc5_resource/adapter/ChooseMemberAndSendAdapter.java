/*
 * Lists ClassInfoBean classes. Each row shows the class name, its student count, a selected or
 * unselected circle and a grid of the class's students. onCreateViewHolder inflates
 * item_choose_group_member into the inner ViewHolder, whose four fields are set by the matching
 * ViewHolder_ViewBinding. onBindView builds a new CroupMemberStuAdapter over the class's user list
 * for that row's grid.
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
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc4_grouping.adapter.CroupMemberStuAdapter;
import com.evtatra.mobileteacher.widget.MyGridView;

import java.util.List;

/**
 * 选择班级的Adapter类
 */
public class ChooseMemberAndSendAdapter extends MyRecyclerViewAdapter<ClassInfoBean> {
    /**
     * Shared by all rows: each onBindView replaces it, so it refers to the grid adapter of
     * whichever row was bound last, not to any particular row.
     */
    private CroupMemberStuAdapter croupMemberStuAdapter;

    public ChooseMemberAndSendAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_choose_group_member, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_class_select_all)
        ImageView ivClassSelectAll;
        @BindView(R.id.orgName)
        TextView orgName;
        @BindView(R.id.studentCount)
        TextView studentCount;
        @BindView(R.id.gv_choose_stu)
        MyGridView gvChooseStu;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
             root = itemView;

        }

        @Override
        public void onBindView(int position) {
            ClassInfoBean classInfoBean = getItem(position);
            // The list must be non-null, since its size() is read below for the count.
            List<StudentListBean> studentListBean = classInfoBean.getUserList();

            croupMemberStuAdapter = new CroupMemberStuAdapter(getContext(), studentListBean);
            gvChooseStu.setAdapter(croupMemberStuAdapter);

            orgName.setText(classInfoBean.getOrgName() + " /");
            // A list of 30 users shows as 30人.
            studentCount.setText(studentListBean.size() + "人");

            // The background is set in both branches, so a recycled holder never keeps the
            // previous class's circle; yuan_lan is used when the class is selected.
            if (classInfoBean.isSelected()){
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
            } else {
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }

        }
    }
}
