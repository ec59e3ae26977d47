/*
 * Shows a list of students, one RecyclerView row per RaiseHandBean, with the name, the id in
 * brackets, the answer count, a star count of half the score, and a default photo picked by sex
 * code. It reads the same bean fields as RaiseHandsAdapter but uses a different row layout and no
 * selection icon. Rows are filled only in onBindView, so changed items show once they are bound
 * again.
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
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.RaiseHandBean;

public class RandomQuestionsAdapter extends MyRecyclerViewAdapter<RaiseHandBean> {

    Context context;

    public RandomQuestionsAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the adapter's RecyclerView, not the passed parent, and not attached.
        return new RandomQuestionsAdapter.ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_random_question_list, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{

        private final View root;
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
            // The score string must parse as a double or binding throws; halving maps "7" to 3.5.
            double score = Double.parseDouble(bean.getScore());
            tvStarCount.setText(""+score/2);

            String studentSex = bean.getUserSex();
            // The sex code must not be null. Codes other than "1" and "2" clear the photo, so a
            // recycled row does not keep its earlier one.
            if (studentSex.equals("1")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
            }else if (studentSex.equals("2")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
            }else {
                ivGroupmemberUserPhoto.setImageDrawable(null);
            }
        }

    }

}
