/*
 * Stores the icon, name and date views of an EndResourceAdapter row on its ViewHolder after
 * looking up each by id. unbind nulls all three so the holder no longer holds them.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class EndResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndResourceAdapter.ViewHolder target;

  @UiThread
  public EndResourceAdapter$ViewHolder_ViewBinding(EndResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is of another class, and its
    // message names the quoted field.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tv_create_resource_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndResourceAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_create_resource_date = null;
  }
}
