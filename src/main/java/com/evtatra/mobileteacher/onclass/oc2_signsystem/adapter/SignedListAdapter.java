/*
 * Lists the students of one sign-in, one row per OnceSignInfoBean. onCreateViewHolder inflates
 * item_signed_list into the inner ViewHolder. onBindView looks up the bean at the given position
 * and copies its class name, user code and user name into the bound text views. The photo view
 * always receives the same default image, whatever the bean holds.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.OnceSignInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignedListAdapter extends MyRecyclerViewAdapter<OnceSignInfoBean> {

    public SignedListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // As in the other adapters of this package, the RecyclerView supplies layout parameters
        // only and the view is not attached to it here.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_signed_list, this.getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;
        @BindView(R.id.userPhoto)
        CircleImageView userPhoto;
        @BindView(R.id.className)
        TextView className;
        @BindView(R.id.userId)
        TextView userId;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.rl_modify)
        RelativeLayout rlModify;
        @BindView(R.id.rl_student_info)
        RelativeLayout rlStudentInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            OnceSignInfoBean bean = SignedListAdapter.this.getItem(position);
            // The item is read through the outer adapter instance, since the holder is an inner
            // class of it and shares its list.
            className.setText(bean.getClassName());
            userId.setText(bean.getUserCode());
            userName.setText(bean.getUserName());
            // Picasso loads the bundled default mipmap into the circular image view for every row,
            // replacing whatever image a recycled row showed before.
            Picasso.with(SignedListAdapter.this.getContext()).load(R.mipmap.photo_default_icon).into(userPhoto);

        }
    }

}
