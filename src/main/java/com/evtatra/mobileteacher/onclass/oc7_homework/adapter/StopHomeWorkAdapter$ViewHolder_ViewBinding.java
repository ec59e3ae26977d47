/*
 * Wires the name and date text views of a StopHomeWorkAdapter.ViewHolder from an inflated row. It
 * fails with an exception when either view is missing or has another type. unbind nulls both
 * fields and throws if the bindings were already cleared.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class StopHomeWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopHomeWorkAdapter.ViewHolder target;

  @UiThread
  public StopHomeWorkAdapter$ViewHolder_ViewBinding(StopHomeWorkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopHomeWorkAdapter.ViewHolder target = this.target;
    // The null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
  }
}
