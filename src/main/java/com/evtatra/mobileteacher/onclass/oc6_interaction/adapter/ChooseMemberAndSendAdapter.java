/*
 * Lists classes for choosing members, one row per ClassInfoBean. Each row shows the org name, a
 * student count and a grid of that class's students. On every bind the row's grid gets a fresh
 * CroupMemberStuAdapter built from the bean's user list, and the selection icon follows
 * isSelected.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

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

public class ChooseMemberAndSendAdapter extends MyRecyclerViewAdapter<ClassInfoBean> {
	/**
	 * Shared by all rows and replaced on each bind, so it holds the grid adapter of the row bound
	 * most recently.
	 */
	private CroupMemberStuAdapter croupMemberStuAdapter;

	public ChooseMemberAndSendAdapter(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_group_member, getRecyclerView(), false);
		return new ViewHolder(itemView);
	}

	public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

		@BindView (R.id.iv_class_select_all)
		ImageView ivClassSelectAll;
		@BindView (R.id.orgName)
		TextView orgName;
		@BindView (R.id.studentCount)
		TextView studentCount;
		@BindView (R.id.gv_choose_stu)
		MyGridView gvChooseStu;
		private final View root;

		public ViewHolder(View itemView) {
			super(itemView);
			root = itemView;
		}

		@Override
		public void onBindView(int position) {
			ClassInfoBean classInfoBean = getItem(position);

			List<StudentListBean> studentListBean = classInfoBean.getUserList();
			// A new adapter on each bind keeps a recycled row from showing another class's
			// students.
			croupMemberStuAdapter = new CroupMemberStuAdapter(getContext(),studentListBean);
			gvChooseStu.setAdapter(croupMemberStuAdapter);

			orgName.setText(classInfoBean.getOrgName()+" /");
			// The count comes from the user list size, so three students show as 3人.
			studentCount.setText(studentListBean.size()+"人");

			// Both branches set a background, so a recycled row never keeps the previous class's
			// selection state.
			if (classInfoBean.isSelected()) {
				ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
			} else {
				ivClassSelectAll.setBackgroundResource(R.mipmap.yuan_white);
			}
		}
	}
}
