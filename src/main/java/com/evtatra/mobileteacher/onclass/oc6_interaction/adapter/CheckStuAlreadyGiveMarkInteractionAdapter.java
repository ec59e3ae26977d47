/*
 * Shows students together with their score, one row per StudentListBean, in the
 * item_check_personal_leave_message layout. onCreateViewHolder inflates a row and wraps it in the
 * inner ViewHolder, whose @BindView fields are filled by the matching ViewBinding class.
 * onBindView then reads the bean at its position through getItem. It writes the date, score, name
 * and account, and loads an avatar chosen by sex.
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

import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

public class CheckStuAlreadyGiveMarkInteractionAdapter extends MyRecyclerViewAdapter<StudentListBean> {

	/**
	 * Used only for ImageLoader calls; the same context is also handed to the base adapter.
	 */
	Context context;

	public CheckStuAlreadyGiveMarkInteractionAdapter(Context context) {
		super(context);
		this.context=context;
	}

	@NonNull
	@Override
	public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself and rejects views
		// that already have a parent.
		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false);
		return new ViewHolder(itemView);
	}

	public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

		@BindView (R.id.tv_leave_message_date)
		TextView tvLeaveMessageDate;
		@BindView (R.id.tv_go_score)
		TextView tvGoScore;
		@BindView (R.id.stuname)
		TextView stuname;
		@BindView(R.id.stuaccount)
		TextView stuaccount;

		@BindView(R.id.iv_groupmember_user_photo)
		ImageView ivGroupmemberUserPhoto;

		private final View root;

		public ViewHolder(View itemView) {
			super(itemView);
			root = itemView;
		}

		@Override
		public void onBindView(int position) {
			StudentListBean studentListBean = getItem(position);
			tvLeaveMessageDate.setText(studentListBean.getUpdateTime());
			// The score is joined with 分, so a score of 90 shows as 90分.
			tvGoScore.setText(studentListBean.getScore()+"分");
			stuname.setText(studentListBean.getUserName());
			stuaccount.setText(studentListBean.getUserAccount());

			int sex = studentListBean.getUserSex();
			// sex is an int here. 1 and 2 load an avatar, default003 and default004
			// respectively; any other value loads the layout's default again.
			if(sex==1){
				ImageLoader.with(context).circle().load(R.mipmap.my_default003).into(ivGroupmemberUserPhoto);
			}else if(sex==2){
				ImageLoader.with(context).circle().load(R.mipmap.my_default004).into(ivGroupmemberUserPhoto);
			}else{
				// Every branch loads an image because rows are recycled; without this branch a
				// reused row could keep the previous student's circular avatar.
				ImageLoader.with(context).load(R.mipmap.my_default).into(ivGroupmemberUserPhoto);
			}
		}
	}
}
