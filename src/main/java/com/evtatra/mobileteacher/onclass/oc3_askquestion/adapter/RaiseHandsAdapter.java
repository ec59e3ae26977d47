/*
 * Lists students who raised a hand, one RecyclerView row per RaiseHandBean, each showing the name,
 * id, answer count, star count, a default photo chosen by sex code, and a selection icon.
 * Selection is only read here: a row shows the selected icon when Common.get returns an entry for
 * the student id, so the icon reflects that lookup at bind time.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.RaiseHandBean;

public class RaiseHandsAdapter  extends MyRecyclerViewAdapter<RaiseHandBean> {

    Context context;

    public RaiseHandsAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the adapter's RecyclerView rather than the passed parent, and not
        // attached.
        return new RaiseHandsAdapter.ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_raise_hands_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{

        private final View root;
        @BindView(R.id.iv_class_select_all)
        ImageView ivClassSelectAll;
        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.tv_stu_code)
        TextView tvStuCode;
        @BindView(R.id.tv_answer_count)
        TextView tvAnswerCount;
        @BindView(R.id.tv_star_count)
        TextView tvStarCount;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            RaiseHandBean bean = getItem(position);

            stuname.setText(bean.getStudentName());
            tvStuCode.setText("("+bean.getStudentId()+")");
            tvAnswerCount.setText(""+bean.getCount());
            // The score string must parse as a double; it is halved for display, so "9" shows 4.5
            // and "8" shows 4.0.
            double score = Double.parseDouble(bean.getScore());
            tvStarCount.setText(""+score/2);

            String studentSex = bean.getUserSex();
            // The sex code must not be null. Other codes clear the photo, so a recycled row does
            // not keep its earlier one.
            if (studentSex.equals("1")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
            }else if (studentSex.equals("2")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
            }else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }

            // 已选中的学生显示选中图标
            if (Common.get(bean.getStudentId()) != null){
                ivClassSelectAll.setImageResource(R.mipmap.class_teaching_set);
            }else {
                ivClassSelectAll.setImageResource(R.mipmap.class_teaching);
            }

        }

    }

}
