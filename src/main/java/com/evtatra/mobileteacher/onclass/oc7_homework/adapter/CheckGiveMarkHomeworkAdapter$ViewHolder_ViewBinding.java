/*
 * Looks up four text views (date, score, name, account) in an inflated row and stores them in the
 * holder's fields, then nulls them on unbind. A missing id makes the lookup throw, with the quoted
 * field name in its message, so the row layout must define all four. Unbind clears the target
 * first, so a second call throws instead of running twice.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckGiveMarkHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckGiveMarkHomeworkAdapter.ViewHolder target;

  @UiThread
  public CheckGiveMarkHomeworkAdapter$ViewHolder_ViewBinding(
      CheckGiveMarkHomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGiveMarkHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
  }
}
