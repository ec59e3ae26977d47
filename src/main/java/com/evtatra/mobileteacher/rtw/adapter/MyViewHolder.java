/*
 * A plain RecyclerView holder that only wraps the given item view, with no child views cached.
 */
package com.evtatra.mobileteacher.rtw.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder{

    public MyViewHolder(View itemView) {
        super(itemView);
    }

}
