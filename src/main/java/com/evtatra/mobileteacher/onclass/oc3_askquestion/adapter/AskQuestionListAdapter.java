/*
 * Lists the questions asked in class, one AskQuestionListBean per row. Each holder inflated by
 * onCreateViewHolder fills its row in onBindView with a 1-based number, the creation time in
 * parentheses, a label for the question type and the student count.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.AskQuestionListBean;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;

public class AskQuestionListAdapter extends MyRecyclerViewAdapter<AskQuestionListBean> {
    public AskQuestionListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_question_list, getRecyclerView(), false);
        return new AskQuestionListAdapter.ViewHolder(viewHolder);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder{
        final private View root;
        @BindView(R.id.tv_ask_question_number)
        TextView tvAskQuestionNumber;
        @BindView(R.id.tv_ask_question_type)
        TextView tvAskQuestionType;
        @BindView(R.id.tv_ask_question_time)
        TextView tvAskQuestionTime;
        @BindView(R.id.tv_ask_question_stu_count)
        TextView tvAskQuestionStuCount;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
        }

        @Override
        public void onBindView(int position) {
            AskQuestionListBean item=getItem(position);
            // Concatenation runs left to right, so position+1 is added as numbers before any text
            // joins: position 0 gives "1、", not "01、".
            tvAskQuestionNumber.setText(position+1+"、");
            tvAskQuestionTime.setText("("+item.getCreateTime()+")");

            String type = item.getType();
            // Types "0", "1" and "2" map to the roll-call, random and race-to-answer labels. Any
            // other value leaves whatever text the reused view already shows. A null type throws,
            // because a switch on a String calls hashCode.
            switch (type) {
                case "0":
                    tvAskQuestionType.setText("点名提问");
                    break;
                case "1":
                    tvAskQuestionType.setText("随机提问");
                    break;
                case "2":
                    tvAskQuestionType.setText("抢答提问");
                    break;
            }
            // The count followed by the people suffix, so 5 gives "5人".
            tvAskQuestionStuCount.setText(item.getCount()+"人");

        }
    }
}
