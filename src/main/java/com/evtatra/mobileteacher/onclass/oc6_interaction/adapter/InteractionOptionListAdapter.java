/*
 * Lists the options of one question together with the student's choice and whether each option is
 * correct. setData(list, questionType) stores the type and then hands the list to the base
 * adapter. Each holder's onBindView reads that shared type to choose the layout. Types "0" and "1"
 * show a numbered option whose icon and colours follow stuChecked and correctness. Types "2" and
 * "3" hide the number and show only a correct or error icon. Type "6" hides the number and shows
 * an icon based on the selection. For every type, the option's HTML is flattened to one line of
 * plain text.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QuestionDetailsBean;

import java.util.List;

public class InteractionOptionListAdapter extends MyRecyclerViewAdapter<QuestionDetailsBean> {
    /**
     * Only the two-argument setData assigns these fields. questionType must be non-null before any
     * row binds, because onBindView calls equals on it.
     */
    List<QuestionDetailsBean> mData;
    String questionType;

    public InteractionOptionListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_question_option_list, getRecyclerView(), false));
    }

    public void setData(List<QuestionDetailsBean> data, String questionType) {
        this.mData = data;
        this.questionType = questionType;
        // This calls the one-argument setData inherited from MyRecyclerViewAdapter. questionType
        // is assigned first, so any row bound from this list already sees the matching type.
        setData(this.mData);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_option_check_status)
        ImageView ivOptionCheckStatus;
        @BindView(R.id.tv_option_number)
        TextView tvOptionNumber;
        @BindView(R.id.tv_option_content)
        TextView tvOptionContent;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            QuestionDetailsBean bean = InteractionOptionListAdapter.this.getItem(position);
            // Html.fromHtml parses the option markup, and toString drops the styling. Tabs and
            // newlines are then removed so that a paragraph-wrapped option shows as a single line.
            String resourceContent = Html.fromHtml(bean.getResourceContent()).toString().replace("\t", "").replace("\n", "");
            if (questionType.equals("0") || questionType.equals("1")) {
                tvOptionNumber.setVisibility(View.VISIBLE);
                tvOptionNumber.setText(bean.getOptionIndex() + "、");
                // stuChecked values other than 0 or 1 change neither the icon nor the colours, so
                // a recycled row keeps the ones it had for its previous option.
                switch (bean.getStuChecked()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                        tvOptionContent.setTextColor(Color.parseColor("#333333"));
                        break;
                    // A selected option is drawn green (#21b411) when it is correct and red
                    // (#ff3333) when it is wrong. An unselected option stays dark grey (#333333).
                    case 1:
                        //已选
                        if (bean.isCorrect()) {
                            //选对
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                            tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                            tvOptionContent.setTextColor(Color.parseColor("#21b411"));
                        } else {
                            //选错
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                            tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                            tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                        }
                        break;
                }
            } else if (questionType.equals("2") || questionType.equals("3")) {
                // For these two types the icon depends only on isCorrect, whatever stuChecked
                // holds. Text colours are not set in this branch.
                tvOptionNumber.setVisibility(View.GONE);
                //判对
                if (bean.isCorrect()) {
                    ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                } else {
                    ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                }
            } else if (questionType.equals("6")) {
                tvOptionNumber.setVisibility(View.GONE);
                switch (bean.getStuChecked()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        break;
                    case 1:
                        if (bean.isCorrect()) {
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                        } else {
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                        }
                        break;
                }
            }
            // The content text is set after all the branches, so rows of every type get it,
            // including types that match no branch.
            tvOptionContent.setText(resourceContent);
        }
    }
}
