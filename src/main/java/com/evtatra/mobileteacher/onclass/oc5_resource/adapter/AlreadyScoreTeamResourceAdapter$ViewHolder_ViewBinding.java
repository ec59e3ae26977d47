/*
 * Links the two text fields of AlreadyScoreTeamResourceAdapter.ViewHolder to the date and score
 * views of its row, looked up by id, and clears them again in unbind.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AlreadyScoreTeamResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScoreTeamResourceAdapter.ViewHolder target;

  @UiThread
  public AlreadyScoreTeamResourceAdapter$ViewHolder_ViewBinding(AlreadyScoreTeamResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScoreTeamResourceAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here with
    // IllegalStateException and cannot clear the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
