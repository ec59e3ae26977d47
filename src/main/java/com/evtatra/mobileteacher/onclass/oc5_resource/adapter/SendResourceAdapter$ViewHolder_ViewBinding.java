/*
 * Connects the seven view fields of SendResourceAdapter.ViewHolder to the row's views by id and
 * nulls them on unbind. The constructor resolves every id in the source view as an ImageView or
 * TextView through ButterKnife's Utils, so a layout lacking one of these ids fails at construction
 * rather than with a null field later in onBindView.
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

public class SendResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendResourceAdapter.ViewHolder target;

  @UiThread
  public SendResourceAdapter$ViewHolder_ViewBinding(SendResourceAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can find the holder whose fields it has to clear.
    this.target = target;

    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tv_create_resource_date'", TextView.class);
    target.tv_leave_meassage = Utils.findRequiredViewAsType(source, R.id.tv_leave_meassage, "field 'tv_leave_meassage'", TextView.class);
    target.tv_resource_end = Utils.findRequiredViewAsType(source, R.id.tv_resource_end, "field 'tv_resource_end'", TextView.class);
    target.tv_resource_stop = Utils.findRequiredViewAsType(source, R.id.tv_resource_stop, "field 'tv_resource_stop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns any second unbind into an IllegalStateException.
    this.target = null;

    target.ivClassGroup = null;
    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_create_resource_date = null;
    target.tv_leave_meassage = null;
    target.tv_resource_end = null;
    target.tv_resource_stop = null;
  }
}
