/*
 * Lists students without a date or score, reusing the same row layout as the scored list but
 * hiding its date and score views. Rows are inflated in onCreateViewHolder and bound by position
 * through getItem from the base adapter. Each bind writes the name and account and loads an avatar
 * chosen from the integer sex value.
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

public class CheckStuUnCommitInteractionAdapter extends MyRecyclerViewAdapter<StudentListBean> {

	Context context;

	public CheckStuUnCommitInteractionAdapter(Context context) {
		super(context);
		// Kept for ImageLoader, which needs a context for each avatar load.
		this.context = context;
	}

	@NonNull
	@Override
	public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to its parent itself.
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
			// Hidden on every bind. Nothing in this adapter makes them visible again, so recycled
			// rows stay hidden too.
			tvGoScore.setVisibility(View.GONE);
			tvLeaveMessageDate.setVisibility(View.GONE);

			stuname.setText(studentListBean.getUserName());
			stuaccount.setText(studentListBean.getUserAccount());

			int sex = studentListBean.getUserSex();
			// sex is an int. 1 maps to default003 and 2 maps to default004. Any other value loads
			// the layout's default avatar again.
			if(sex==1){
				ImageLoader.with(context).circle().load(R.mipmap.my_default003).into(ivGroupmemberUserPhoto);
			}else if(sex==2){
				ImageLoader.with(context).circle().load(R.mipmap.my_default004).into(ivGroupmemberUserPhoto);
			}else{
				// The else branch also loads an image, so a recycled row does not keep a previous
				// student's avatar.
				ImageLoader.with(context).load(R.mipmap.my_default).into(ivGroupmemberUserPhoto);
			}
		}
	}
}
