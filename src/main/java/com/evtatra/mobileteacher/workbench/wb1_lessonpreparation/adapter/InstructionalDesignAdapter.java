/*
 * Lists TeachingTemplateBean items as single-text rows that each show the item's dictionary value.
 * onCreateViewHolder inflates the row, and onBindView writes the text for the given position.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachingTemplateBean;

public class InstructionalDesignAdapter extends MyRecyclerViewAdapter<TeachingTemplateBean> {

    public InstructionalDesignAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself; with
        // true, inflate would return the parent instead of the row.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_instructional_design, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_dictionary_value)
        TextView tvDictionaryValue;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            TeachingTemplateBean item = getItem(position);
            // The text is replaced on every bind, so a recycled row never keeps the value of the
            // item it showed before.
            tvDictionaryValue.setText(item.getDictionaryValue());
        }
    }
}
