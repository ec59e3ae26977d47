/*
 * Shows PersonalListBean entries in a RecyclerView through the shared MyRecyclerViewAdapter base.
 * onCreateViewHolder inflates the item layout and wraps it in the inner ViewHolder, whose
 * annotated fields are filled by the matching binding class. onBindView then copies the user name,
 * user code and feedback time of the entry at the given position into the row.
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
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

public class NoScorePersonalResourceAdapter extends MyRecyclerViewAdapter<PersonalListBean> {

    public NoScorePersonalResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated against getRecyclerView() with attachToRoot false, so it gets that
        // parent's layout params but is left for the RecyclerView to attach.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_check_personal_leave_message, getRecyclerView(), false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_leave_message_date)
        TextView tvLeaveMessageDate;
        @BindView(R.id.tv_go_score)
        TextView tvGoScore;
        @BindView(R.id.iv_groupmember_user_photo)
        ImageView iv_groupmember_user_photo;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;

        private final View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            // ViewHolder is an inner class, so it reads the item through the enclosing adapter's
            // getItem.
            PersonalListBean bean = getItem(position);
            stuname.setText(bean.getUserName());
            stuaccount.setText(bean.getUserCode());
            tvLeaveMessageDate.setText(bean.getFeedbackTime());
        }
    }
}
