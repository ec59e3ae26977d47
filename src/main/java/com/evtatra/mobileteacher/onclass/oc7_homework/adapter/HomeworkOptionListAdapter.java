/*
 * Adapter that lists the answer options of one question, one row per QuestionDetailsBean, and
 * marks each option with a status icon and text colors. The caller passes the options together
 * with a question-type code through the two-argument setData. Each row's onBindView then reads
 * that shared code to decide whether to show the option number. The code also picks which
 * per-option flag, getStuChecked or getIsCheck, selects neutral, correct or wrong styling. The
 * option text is rendered from HTML as plain text on a single line.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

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

public class HomeworkOptionListAdapter extends MyRecyclerViewAdapter<QuestionDetailsBean> {

    public HomeworkOptionListAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the same list that setData forwards to the base class; rows are read through getItem,
     * not from this field.
     */
    List<QuestionDetailsBean> mData;
    /**
     * Question-type code, compared as a string in onBindView. It stays null until the two-argument
     * setData runs, and binding a row while it is null throws a NullPointerException.
     */
    String questionType;

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the adapter's RecyclerView with attachToRoot false, so the row gets
        // that parent's layout params without being added to it; the parent argument passed in is
        // not used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_question_option_list, getRecyclerView(), false);
        return new HomeworkOptionListAdapter.ViewHolder(view);
    }

    /**
     * Stores the type code first and then forwards the list to the inherited one-argument setData.
     * Calling that overload alone leaves questionType unchanged.
     */
    public void setData(List<QuestionDetailsBean>data,String questionType){
        this.mData = data;
        this.questionType = questionType;
        setData(mData);
    }


    public class ViewHolder extends  MyRecyclerViewAdapter.ViewHolder{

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
        public void onBindView(int position)  {
            // Html.fromHtml drops tags and decodes entities, but block tags leave line breaks, so
            // "<p>2&gt;1</p>" becomes "2>1" only after the replace calls below.
            QuestionDetailsBean option = getItem(position);
            //去除文本中的制表符与换行
            String resourceContent  = Html.fromHtml(option.getResourceContent()).toString().replace("\t", "").replace("\n", "");

            // Type "0" shows the number as the index plus "、" and styles the row by getStuChecked.
            // A value of 0 gives the neutral icon with #333333 text. A value of 1 gives the
            // correct icon in #21b411 or the wrong icon in #ff3333, chosen by isCorrect. For
            // example, stuChecked 1 with isCorrect false paints both texts #ff3333.
            if(questionType.equals("0")){

                tvOptionNumber.setVisibility(View.VISIBLE);
                tvOptionNumber.setText(option.getOptionIndex() + "、");
                switch (option.getStuChecked()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                        tvOptionContent.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        if(option.isCorrect()){
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                            tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                            tvOptionContent.setTextColor(Color.parseColor("#21b411"));

                        }else {
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                            tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                            tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                        }
                        break;
                    // Any other flag value sets nothing, so the icon and colors stay as the
                    // recycled row left them.
                    default:
                        break;
                }

            }else if(questionType.equals("1")){
                tvOptionNumber.setVisibility(View.VISIBLE);
                tvOptionNumber.setText(option.getOptionIndex() + "、");
                // Type "1" uses the same styling as type "0" but keys on getIsCheck instead of
                // getStuChecked.
                switch (option.getIsCheck()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                        tvOptionContent.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        if(option.isCorrect()){
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                            tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                            tvOptionContent.setTextColor(Color.parseColor("#21b411"));

                        }else {
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                            tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                            tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                        }
                        break;
                    default:
                        break;
                }
            } else if(questionType.equals("2") || questionType.equals("3")){
                // Types "2" and "3" hide the number and choose only the icon, from isCorrect
                // alone; text colors are not set in this branch.
                tvOptionNumber.setVisibility(View.GONE);
                if(option.isCorrect()){
                    ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                }else {
                    ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                }

            } else if(questionType.equals("6")){

                // Type "6" hides the number yet styles the row like type "0" from getStuChecked,
                // including the hidden number's color. Any other type code sets no icon,
                // visibility or color, and only the content text below is applied.
                tvOptionNumber.setVisibility(View.GONE);
                switch (option.getStuChecked()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                        tvOptionContent.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        if(option.isCorrect()){
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                            tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                            tvOptionContent.setTextColor(Color.parseColor("#21b411"));

                        }else {
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                            tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                            tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                        }
                        break;
                    default:
                        break;
                }
            }

            //设置选项内容
            tvOptionContent.setText(resourceContent);


        }


    }
}
