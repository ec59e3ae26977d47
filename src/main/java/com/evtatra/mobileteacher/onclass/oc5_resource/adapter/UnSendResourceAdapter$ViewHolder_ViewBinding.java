/*
 * Links the four view fields of UnSendResourceAdapter.ViewHolder, including the tv_send TextView
 * that the adapter relabels, to the views of one row, and nulls them in unbind. Each lookup
 * resolves the id in the source view and casts it through ButterKnife's Utils, failing at once if
 * the id is missing or has another type.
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

public class UnSendResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnSendResourceAdapter.ViewHolder target;

  @UiThread
  public UnSendResourceAdapter$ViewHolder_ViewBinding(UnSendResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tv_create_resource_date'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSendResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above reject a second unbind.
    this.target = null;

    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_create_resource_date = null;
    target.tv_send = null;
  }
}
