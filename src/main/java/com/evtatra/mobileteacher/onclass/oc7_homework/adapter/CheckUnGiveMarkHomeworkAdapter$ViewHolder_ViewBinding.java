/*
 * Assigns the date, score, name and account text views of the ungraded-homework holder from its
 * row view, and sets them back to null on unbind. The constructor is marked for the UI thread, as
 * view lookups are. The target field also serves as a once-only guard: unbind reads it, throws if
 * it is already null, and clears it before releasing the views.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckUnGiveMarkHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckUnGiveMarkHomeworkAdapter.ViewHolder target;

  @UiThread
  public CheckUnGiveMarkHomeworkAdapter$ViewHolder_ViewBinding(
      CheckUnGiveMarkHomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUnGiveMarkHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
  }
}
