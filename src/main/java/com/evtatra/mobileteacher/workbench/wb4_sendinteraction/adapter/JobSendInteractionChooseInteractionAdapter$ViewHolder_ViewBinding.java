/*
 * Binds the three child views of a selectable interaction row into the ViewHolder's fields by
 * resource id, and clears them again on unbind. The constructor looks up each view as a required
 * view of the stated type, so a missing id or wrong view class fails at bind time. unbind may run
 * only once per binding.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class JobSendInteractionChooseInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobSendInteractionChooseInteractionAdapter.ViewHolder target;

  @UiThread
  public JobSendInteractionChooseInteractionAdapter$ViewHolder_ViewBinding(JobSendInteractionChooseInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSendInteractionChooseInteractionAdapter.ViewHolder target = this.target;
    // Setting target to null on the first call is what makes a second unbind throw instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
  }
}
