/*
 * Binds the two TextView fields of NoScoreTeamResourceAdapter.ViewHolder to views found by id in a
 * row and releases them again in unbind. Each lookup goes through ButterKnife's Utils, which fails
 * at construction if an id is absent or is not a TextView.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class NoScoreTeamResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoScoreTeamResourceAdapter.ViewHolder target;

  @UiThread
  public NoScoreTeamResourceAdapter$ViewHolder_ViewBinding(
      NoScoreTeamResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoScoreTeamResourceAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
