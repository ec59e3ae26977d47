/*
 * Feeds a RecyclerView with one row per administrative class, which is the right side of the class
 * picker used when assigning homework. `onCreateViewHolder` inflates a row, and the base adapter's
 * binding step calls `onBindView` with the position. That call reads the class bean through
 * `getItem`. It then fills the row's header and gives the row's grid a fresh adapter over the
 * class's students. The selected state is only displayed here, and nothing in this adapter changes
 * it.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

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
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.widget.MyGridView;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.XingZhengClassBean;

import java.util.List;

/**
 * description：工作台 布置作业-选择班级 右侧recycle view adapter
 **/
public class RightRecycleViewAdapter extends MyRecyclerViewAdapter<XingZhengClassBean> {

    /**
     * Replaced on every bind, so it holds only the grid adapter of the most recently bound row,
     * not one per class.
     */
    private RightCroupMemberStuAdapter croupMemberStuAdapter;


    public RightRecycleViewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView from the base class, rather than `parent`, supplies the layout params.
        // Passing false leaves attaching to the RecyclerView itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_right_recycler_view, getRecyclerView(), false);
        return new ViewHolder(view);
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
            // The student list must be non-null, because its size is read below.
            XingZhengClassBean bean = getItem(position);
            List<StudentListBean> studentListBean = bean.getUserList();
            // A new grid adapter is built on each bind. A recycled row therefore never shows the
            // previous class's students.
            croupMemberStuAdapter = new RightCroupMemberStuAdapter(getContext(), studentListBean);
            gvChooseStu.setAdapter(croupMemberStuAdapter);
            // A blue circle marks a selected class and a white circle an unselected one. Both
            // branches set the icon, so recycled rows never keep a stale icon.
            if (bean.isSelected()) {
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
            } else {
                ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }
            orgName.setText(bean.getOrgName());
            // A class with 30 students shows " /30人".
            studentCount.setText(" /" + studentListBean.size() + "人");
        }
    }
}
