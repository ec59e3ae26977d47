/*
 * Finds the date and score TextViews of a CheckTeamLeaveMessageAdapter row by id and stores them
 * on its ViewHolder. unbind nulls both and throws IllegalStateException if it runs a second time.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckTeamLeaveMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckTeamLeaveMessageAdapter.ViewHolder target;

  @UiThread
  public CheckTeamLeaveMessageAdapter$ViewHolder_ViewBinding(CheckTeamLeaveMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view found is not a TextView.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeamLeaveMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
