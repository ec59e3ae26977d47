/*
 * Fills the three view fields of StopResourceAdapter.ViewHolder from a row and clears them on
 * unbind. Two fields are looked up under ids whose names differ from the field names:
 * tv_teachplan_name under tv_homework_name and tv_create_resource_date under
 * tv_create_homework_date, matching the @BindView ids in the holder.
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

public class StopResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopResourceAdapter.ViewHolder target;

  @UiThread
  public StopResourceAdapter$ViewHolder_ViewBinding(StopResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tv_create_resource_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws.
    this.target = null;

    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_create_resource_date = null;
  }
}
