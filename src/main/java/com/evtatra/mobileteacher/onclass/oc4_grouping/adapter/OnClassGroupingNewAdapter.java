/*
 * Binds GroupInfoBean items to rows through MyRecyclerViewAdapter: the base class holds the list
 * and binds the annotated views in each new holder, and this class inflates the row and fills its
 * texts from the item at the row's position.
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
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc4_grouping.bean.GroupInfoBean;

import java.util.List;

/**
 * The groups of the class: each row shows the group's name, its members' names and an edit icon
 * (R.id.iv_edit, for the child click listener).
 */
public class OnClassGroupingNewAdapter extends MyRecyclerViewAdapter<GroupInfoBean> {

    public OnClassGroupingNewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the adapter's RecyclerView without attaching it; the base
        // holder constructor then binds the annotated fields below.
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_onclass_grouping_new, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_member)
        TextView tvGroupMember;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            // Reads the list last given to setData, so the position must be inside it.
            GroupInfoBean bean = getItem(position);
            tvGroupName.setText(bean.getGroupName());
            // Each name after the first is preceded by a "、" mark, so members A, B and C give
            // "A、B、C", with no mark at either end.
            StringBuilder names = new StringBuilder();
            List<StudentListBean> members = bean.getUserList();
            // A group with no userList gets empty member text, which also clears any names left on
            // the row by an earlier bind.
            if (members != null) {
                for (StudentListBean member : members) {
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(member.getUserName());
                }
            }
            tvGroupMember.setText(names);
        }
    }
}
