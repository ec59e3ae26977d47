/*
 * Lists a group's members as rows, each with a name, an account, a captain icon and a
 * change-captain label. Styling depends on the row position and on the member's leaderFlag of "1"
 * or "0". Row 0 is the only row that can show the captain icon, and first, last and middle rows
 * get different backgrounds. Text colours switch between the classtime colour for a captain and
 * the text333/text666 pair for members.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;

public class GroupMemberAdapter extends MyRecyclerViewAdapter<StudentListBean> {
    public GroupMemberAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_member, getRecyclerView(), false);
        return new GroupMemberAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.tv_change_captain)
        TextView tvChangeCaptain;
        @BindView(R.id.iv_is_captain)
        ImageView ivIsCaptain;
        @BindView(R.id.rl_groupmember_bg)
        RelativeLayout rlGroupmemberBg;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            StudentListBean bean = getItem(position);
            stuname.setText(bean.getUserName());
            stuaccount.setText(bean.getUserAccount());
            // getLeaderFlag must not be null, as equals is called on it here and below. A flag
            // other than "1" or "0" skips both this block and the branches below, so that row
            // keeps whatever its recycled view last showed.
            if (position != 0 && (bean.getLeaderFlag().equals("1") || bean.getLeaderFlag().equals("0"))) {
                ivIsCaptain.setVisibility(View.GONE);
                tvChangeCaptain.setVisibility(View.VISIBLE);
                stuname.setTextColor(getResources().getColor(R.color.text333));
                stuaccount.setTextColor(getResources().getColor(R.color.text666));
            }
            if (bean.getLeaderFlag().equals("1")) {
                // Position 0 sets the captain icon, the change-captain text and the text
                // colours from the flag. Other rows are reset to member styling above.
                if (position == 0) {
                    rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg005);
                    ivIsCaptain.setVisibility(View.VISIBLE);
                    tvChangeCaptain.setVisibility(View.GONE);
                    stuname.setTextColor(getResources().getColor(R.color.classtime));
                    stuaccount.setTextColor(getResources().getColor(R.color.classtime));
                } else if (position == getData().size() - 1) {
                    rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg007);
                } else {
                    rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg008);
                }
            } else if (bean.getLeaderFlag().equals("0")) {
                // A first row without the leader flag gets class_bg006 and member styling, showing
                // the change-captain label instead of the captain icon.
                if (position == 0) {
                    rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg006);
                    ivIsCaptain.setVisibility(View.GONE);
                    tvChangeCaptain.setVisibility(View.VISIBLE);
                    stuname.setTextColor(getResources().getColor(R.color.text333));
                    stuaccount.setTextColor(getResources().getColor(R.color.text666));
                } else if (position == getData().size() - 1) {
                    rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg007);
                } else {
                    rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg008);
                }

            }

        }
    }
}
