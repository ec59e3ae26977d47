package com.evtatra.mobileteacher.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hjq.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Base of the app's list adapters: holds the list it shows (the caller's list itself, not a copy)
 * and binds each holder's views with ButterKnife.
 *
 * @param <T> the item type
 */
public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<T> mData;

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** Shows this list; later changes to it show after a notify call. */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Removes the item from the list and its row from the view. */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void toast(CharSequence text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Row holder whose annotated fields are bound to the row's views when it is made. */
    public abstract class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
