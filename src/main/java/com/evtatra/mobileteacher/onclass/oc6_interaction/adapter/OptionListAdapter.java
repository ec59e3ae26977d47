/*
 * Lists a question's options without any answer result. setData(list, questionType) stores the
 * type before passing the list to the base adapter. onBindView first resets each row's icon to the
 * neutral image and then branches on the type. Types "0" and "1" show the icon and a numbered
 * label. Types "2" and "3" hide the icon but keep its space, and remove the number. Any other type
 * only removes the number. questionType must be set through setData before rows bind, because
 * equals is called on it.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.content.Context;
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

public class OptionListAdapter extends MyRecyclerViewAdapter<QuestionDetailsBean> {
    List<QuestionDetailsBean> mData;
    String questionType;

    public OptionListAdapter(Context context) {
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
        // questionType is assigned before the list is handed to the inherited one-argument
        // setData, so rows bound from this list see the matching type.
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
            QuestionDetailsBean bean = OptionListAdapter.this.getItem(position);
            // The option HTML is flattened to plain text, and tabs and newlines are stripped so
            // the content fits on one line.
            String resourceContent = Html.fromHtml(bean.getResourceContent()).toString().replace("\t", "").replace("\n", "");
            // The icon is reset on every bind, so a recycled row never keeps an icon from an
            // earlier option.
            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
            if (questionType.equals("0") || questionType.equals("1")) {
                tvOptionNumber.setText(bean.getOptionIndex() + "、");
                ivOptionCheckStatus.setVisibility(View.VISIBLE);
                tvOptionNumber.setVisibility(View.VISIBLE);
            } else if (questionType.equals("2") || questionType.equals("3")) {
                // INVISIBLE hides the icon but keeps its space in the layout, while GONE removes
                // the number's space entirely.
                ivOptionCheckStatus.setVisibility(View.INVISIBLE);
                tvOptionNumber.setVisibility(View.GONE);
            } else {
                tvOptionNumber.setVisibility(View.GONE);
            }
            tvOptionContent.setText(resourceContent);
        }
    }
}
