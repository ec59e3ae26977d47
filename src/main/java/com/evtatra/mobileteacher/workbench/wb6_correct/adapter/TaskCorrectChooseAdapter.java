/*
 * Provides the row layout and binding for the drawer's lists; subclasses decide each row's name
 * and whether it is marked through nameOf and isPicked. The constructor and both abstract methods
 * are package-private, so subclasses belong to this package. Nothing here changes a pick; the mark
 * follows whatever isPicked returns at bind time, so a subclass's caller updates the item and
 * rebinds the list.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;

/**
 * A list of the task correction's drawer (its terms, its classes): each row's name and the mark of
 * the row picked.
 */
public abstract class TaskCorrectChooseAdapter<T> extends MyRecyclerViewAdapter<T> {

    TaskCorrectChooseAdapter(Context context) {
        super(context);
    }

    /**
     * Supplies the row's text; it is called on every bind.
     */
    abstract String nameOf(T item);

    /**
     * A true result gives the row the yuan_lan mark and a false one gives it yuan_white.
     */
    abstract boolean isPicked(T item);

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_task_correct_choose, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_choose_name)
        TextView tvChooseName;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            T item = getItem(position);
            tvChooseName.setText(nameOf(item));
            // Sets the mark as the view's background, so both states are replaced whenever the row
            // is bound again.
            ivChoose.setBackgroundResource(isPicked(item) ? R.mipmap.yuan_lan : R.mipmap.yuan_white);
        }
    }
}
