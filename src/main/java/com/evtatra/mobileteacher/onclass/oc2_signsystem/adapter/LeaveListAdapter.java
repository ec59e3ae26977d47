/*
 * Lists students' leave records; each row shows the class name, user code, user name, a default
 * photo and an icon chosen by leave status. Rows come from the parent adapter's data through
 * getItem, and each ViewHolder fills its views in onBindView.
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
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.OnceSignInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaveListAdapter extends MyRecyclerViewAdapter<OnceSignInfoBean> {
    public LeaveListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 给每一条数据填充布局
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_leave_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    // 绑定每一项数据到view中
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.rl_student_info) RelativeLayout rlStudentInfo;
        @BindView(R.id.userPhoto) CircleImageView userPhoto;
        @BindView(R.id.userId) TextView userId;
        @BindView(R.id.userName) TextView userName;
        @BindView(R.id.className) TextView className;
        @BindView(R.id.iv_leave_type)  ImageView ivLeaveType;

        private final View root;
        public ViewHolder(View itemView) { // root:每一个当前遍历的View
            super(itemView);
            root = itemView;
        }

        // 填充数据到组件中
        @Override
        public void onBindView(int position) {
            final OnceSignInfoBean model = getItem(position);  // 根据position获取data中的数据

            // 给view中的每一项设置值
            className.setText(model.getClassName());
            userId.setText(model.getUserCode());
            userName.setText(model.getUserName());
            // Always loads the bundled default image; no photo from the model is used.
            Picasso.with(getContext()).load(R.mipmap.photo_default_icon).into(userPhoto);

            // Only "3", "4" and "6" set an icon; any other status sets none, so a reused row keeps
            // the icon from its previous item.
            String signStatus = model.getSignStatus(); //请假状态： 3：病假 4:事假 6:其他
            if(signStatus.equals("3")){
                ivLeaveType.setImageResource(R.mipmap.bingjia_icon);
            }else if(signStatus.equals("4")){
                ivLeaveType.setImageResource(R.mipmap.shijia_icon);
            }else if(signStatus.equals("6")){
                ivLeaveType.setImageResource(R.mipmap.qt_icon);
            }
        }
    }
}
