/*
 * Shows a list of StudentListBean items, one row per student. onCreateViewHolder inflates the row,
 * and onBindView fills in the student's name and account and loads a built-in avatar image that
 * depends on the sex code. The adapter keeps its own reference to the constructor's context so
 * that ImageLoader can load images for each row.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

public class PartakeAnswerStuAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    Context context;

    public PartakeAnswerStuAdapter(Context context) {
        super(context);
        // This is the same context that the base class receives. onBindView uses it as the
        // argument to ImageLoader.with.
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself.
        return new PartakeAnswerStuAdapter.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_partake_answer_stu, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.iv_is_captain)
        ImageView ivIsCaptain;
        @BindView(R.id.rl_groupmember_bg)
        RelativeLayout rlGroupmemberBg;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            StudentListBean studentListBean = PartakeAnswerStuAdapter.this.getItem(position);
            // Only the name, the account and the avatar are written on bind. ivIsCaptain and
            // rlGroupmemberBg are bound but never changed here.
            stuname.setText(studentListBean.getUserName());
            stuaccount.setText(studentListBean.getUserAccount());
            //判断性别让用户头像不同
            int userSex = studentListBean.getUserSex();
            // 1 and 2 each load their own default avatar, cropped to a circle. Any other value
            // loads the layout's default avatar again.
            switch (userSex) {
                case 1:
                    ImageLoader.with(PartakeAnswerStuAdapter.this.context).circle().load(R.mipmap.my_default003).into(ivGroupmemberUserPhoto);
                    break;
                case 2:
                    ImageLoader.with(PartakeAnswerStuAdapter.this.context).circle().load(R.mipmap.my_default004).into(ivGroupmemberUserPhoto);
                    break;
                default:
                    // Unlike cases 1 and 2, this load does not call circle(), so this avatar is
                    // not cropped to a circle.
                    ImageLoader.with(PartakeAnswerStuAdapter.this.context).load(R.mipmap.my_default).into(ivGroupmemberUserPhoto);
                    break;
            }
        }
    }
}
