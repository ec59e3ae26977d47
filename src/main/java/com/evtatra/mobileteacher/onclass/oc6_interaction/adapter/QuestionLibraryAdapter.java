/*
 * Feeds a RecyclerView list of question library entries, turning each QtQuestionVosBean into a row
 * with a bracketed type label, the question text flattened to one line, and its creation time.
 * onCreateViewHolder inflates the row layout into the inner ViewHolder, whose fields the matching
 * ViewBinding class fills. onBindView then writes the item that getItem returns for a position
 * into those views.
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
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;

/**
 * 问题Adapter
 *
 */
public class QuestionLibraryAdapter extends MyRecyclerViewAdapter<QtQuestionVosBean> {
    public QuestionLibraryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView itself adds the row to the list.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_question_library_list, getRecyclerView(), false);
        QuestionLibraryAdapter.ViewHolder viewHolder;
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_question_type)
        TextView tvQuestionType;
        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.iv_class_group)
        ImageView ivClassGroup;
        @BindView(R.id.tv_create_question_date)
        TextView tvCreateQuestionDate;
        @BindView(R.id.tv_choose_question)
        TextView tvChooseQuestion;


        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

        }

        @Override
        public void onBindView(int position) {
            QtQuestionVosBean item = getItem(position);
            // A null type id throws NullPointerException. Any unlisted id, such as 5, leaves the
            // label untouched, so a reused holder keeps the previous row's label.
            switch (item.getTypeId()) {
                case "0":
                    tvQuestionType.setText("[单选题]");
                    break;
                case "1":
                    tvQuestionType.setText("[多选题]");
                    break;
                case "2":
                    tvQuestionType.setText("[填空题有序]");
                    break;
                case "3":
                    tvQuestionType.setText("[填空题无序]");
                    break;
                case "4":
                    tvQuestionType.setText("[主观题]");
                    break;
                case "6":
                    tvQuestionType.setText("[判断题]");
                    break;
                default:
                    break;
            }
            // fromHtml turns the HTML trunk into text in which block tags become newlines, so
            // <p>a</p><p>b</p> becomes a and b on separate lines. Removing tabs and newlines then
            // leaves ab on one line.
            String questionName = Html.fromHtml(item.getQuestionTrunk()).toString()
                    .replace("\t", "")
                    .replace("\n", "");
            tvQuestionName.setText(questionName);
            tvCreateQuestionDate.setText(item.getCreateTime());
        }
    }
}
