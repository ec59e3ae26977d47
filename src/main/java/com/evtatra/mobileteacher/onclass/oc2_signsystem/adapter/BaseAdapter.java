/*
 * Generic RecyclerView adapter that keeps its own item list and passes each item to a holder
 * subclass. Subclasses supply a layout id and a holder factory. onCreateViewHolder inflates that
 * layout and wraps it in a holder, and onBindViewHolder hands the item at the bound position to
 * the holder's loadDatas. The click listeners are only stored here, in public fields, for
 * subclasses or holders to read.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Replaced wholesale by setData; its size is the item count.
     */
    private List<T> list = new ArrayList<>(); //总体数据源
    public OnItemClickListener<T> listener;
    public OnItemClickListener<T> listenerLeft;
    public OnItemClickListener<T> listenerRight;
    public OnLongClickListener<T> longClickListener;
    public BaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list, then copies the given items, so later edits to the caller's list do not
     * appear until setData runs again; every row is then refreshed.
     */
    public void setData(List<T> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<BEAN> {
        void onItemClick(BEAN bean);
    }

    public interface OnLeftItemClickListener<BEAN> {
        void onItemClick(BEAN bean);
    }

    public interface OnRightItemClickListener<BEAN> {
        void onItemClick(BEAN bean);
    }

    public interface OnLongClickListener<BEAN> {
        void onItemLongClick(BEAN bean);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Both side setters take the plain OnItemClickListener type rather than the left and right
     * interfaces declared above.
     */
    public void setOnLeftItemClickListener(OnItemClickListener<T> listener) {
        this.listenerLeft = listener;
    }

    public void setOnRightItemClickListener(OnItemClickListener<T> listener) {
        this.listenerRight = listener;
    }

    public void setOnLongClickListener(OnLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

    //创建布局
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters only; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId(), parent, false);
        return viewHolder(view);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.loadDatas(list.get(position)); //传入每一项item数据
    }
    //多少个列表项
    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract int layoutId();

    protected abstract VH viewHolder(View view);
}
