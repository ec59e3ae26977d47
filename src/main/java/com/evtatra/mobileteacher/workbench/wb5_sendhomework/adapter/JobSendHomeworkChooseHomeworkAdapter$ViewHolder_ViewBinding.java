/*
 * Connects the adapter's ViewHolder fields to the views of one item row by id, and clears them
 * again on unbind. The constructor fills ivSelect, tvHomeworkName and tvCreateHomeworkDate,
 * failing if a view is missing or has the wrong type.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class JobSendHomeworkChooseHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobSendHomeworkChooseHomeworkAdapter.ViewHolder target;

  @UiThread
  public JobSendHomeworkChooseHomeworkAdapter$ViewHolder_ViewBinding(
      JobSendHomeworkChooseHomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSendHomeworkChooseHomeworkAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
  }
}
