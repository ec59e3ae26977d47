/*
 * Base holder whose subclasses fill their views from one item in loadDatas, which BaseAdapter
 * calls on every bind.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    public abstract void loadDatas(T data);

}
