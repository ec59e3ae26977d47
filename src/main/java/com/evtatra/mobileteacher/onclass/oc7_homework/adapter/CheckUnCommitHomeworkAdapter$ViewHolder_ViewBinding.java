/*
 * Binds the four row text views of the uncommitted-homework holder by id when constructed, and
 * releases them on unbind. Lookups happen in field order, and the first id absent from the row
 * view aborts construction with an exception naming that field. After unbind the holder's view
 * fields are null, so onBindView must not run on that holder again.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckUnCommitHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckUnCommitHomeworkAdapter.ViewHolder target;

  @UiThread
  public CheckUnCommitHomeworkAdapter$ViewHolder_ViewBinding(
      CheckUnCommitHomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUnCommitHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
  }
}
