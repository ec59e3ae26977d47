/*
 * Binds each class of students (ClassInfoBean) to a row showing its name, its total student count,
 * a select-all marker, and a nested grid of those students drawn by CroupMemberStuAdapter. The
 * grid shows only the students that pass the filter in onBindView, and a fresh grid adapter is
 * built on every bind.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.adapter;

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
import com.evtatra.mobileteacher.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ChooseGroupMemberNewAdapter extends MyRecyclerViewAdapter<ClassInfoBean> {
    /**
     * Overwritten on every bind, so it refers only to the grid adapter of the row bound last.
     */
    private CroupMemberStuAdapter croupMemberStuAdapter;

    public ChooseGroupMemberNewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_group_member, getRecyclerView(), false);
        return new ChooseGroupMemberNewAdapter.ViewHolder(itemView);
    }


    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        @BindView(R.id.gv_choose_stu)
        MyGridView gvChooseStu;
        @BindView(R.id.orgName)
        TextView orgName;
        @BindView(R.id.studentCount)
        TextView studentCount;
        @BindView(R.id.iv_class_select_all)
        ImageView ivClassSelectAll;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            ClassInfoBean bean = getItem(position);
            List<StudentListBean> studentListBean =bean.getUserList();
            List<StudentListBean>  studentListBeanRemoveChecked=new ArrayList<>();
            // getGroupId must be non-null for every student, and getCheckedFlag must be non-null
            // whenever the group id is empty. Example: students with (groupId "", flag "1"), ("",
            // "0") and ("g1", "1") give a grid of the last two.
            for (int i = 0; i < studentListBean.size(); i++) {
                String checkedFlag = studentListBean.get(i).getCheckedFlag();
                // 已分组或未选中的学生加入显示列表
                if (!studentListBean.get(i).getGroupId().equals("")||checkedFlag.equals("0")){
                    studentListBeanRemoveChecked.add(studentListBean.get(i));
                }

            }
            croupMemberStuAdapter = new CroupMemberStuAdapter(getContext(),studentListBeanRemoveChecked);
            gvChooseStu.setAdapter(croupMemberStuAdapter);
            orgName.setText(bean.getOrgName()+" /");
            // The count uses the full user list, not the filtered one, so a class of 30 with 5
            // students filtered out still shows 30人.
            studentCount.setText(studentListBean.size()+"人");
            if(bean.isSelected()){
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
            }else{
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }

        }

    }

}
