/*
 * Shows students as rows of a RecyclerView, each with class name, user code, name, a default photo
 * and a round marker. onCreateViewHolder inflates one row per holder. The holder's onBindView
 * reads the bean at its position through the outer adapter and picks the marker colour from the
 * ids held in UnSignListActivity.willQiandaoList.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.UnSignListActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.OnceSignInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnSignListAdapter extends MyRecyclerViewAdapter<OnceSignInfoBean> {

    public UnSignListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the recycler view as parent with attachToRoot false gives the row that parent's
        // layout params, while the RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_unsigned_list, getRecyclerView(), false);
        return new UnSignListAdapter.ViewHolder(mView);
    }

    /**
     * Inner rather than static, so it can call the outer adapter's getItem and getContext. Its
     * package-visible fields are written directly by UnSignListAdapter$ViewHolder_ViewBinding, so
     * they must stay non-private and in this package.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;
        @BindView(R.id.unsigned_check_box)
        ImageView unsignedCheckBox;
        @BindView(R.id.rl_unsigned_check_box)
        RelativeLayout rlUnsignedCheckBox;
        @BindView(R.id.userPhoto)
        CircleImageView userPhoto;
        @BindView(R.id.className)
        TextView className;
        @BindView(R.id.userId)
        TextView userId;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.personalInfo)
        RelativeLayout personalInfo;
        @BindView(R.id.rl_student_info)
        RelativeLayout rlStudentInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            OnceSignInfoBean onceSignInfoBean = getItem(position);
            className.setText(onceSignInfoBean.getClassName());
            // The userId view shows the user code, while the marker test below matches on
            // getUserId instead.
            userId.setText(onceSignInfoBean.getUserCode());
            userName.setText(onceSignInfoBean.getUserName());
            Picasso.with(UnSignListAdapter.this.getContext()).load(R.mipmap.photo_default_icon).into(userPhoto);
            // Students already picked for signing show a green marker
            if (UnSignListActivity.willQiandaoList.contains(onceSignInfoBean.getUserId())) {
                unsignedCheckBox.setBackgroundResource(R.mipmap.yuan_lv);
            } else {
                // Rows are recycled, so the white marker must be set here. Without this branch, a
                // view that last showed a picked student would keep its green marker.
                unsignedCheckBox.setBackgroundResource(R.mipmap.yuan_white);
            }
        }
    }

}
