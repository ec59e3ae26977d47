/*
 * Fills the three TextView fields of an AlreadyScorePersonalInteractionAdapter.ViewHolder from a
 * row view, and empties them again later. The constructor looks up each id in source and assigns
 * it to the holder. unbind drops the held target and nulls the same fields, and a second unbind
 * call throws.
 */
package com.evtatra.mobileteacher.home.interaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AlreadyScorePersonalInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScorePersonalInteractionAdapter.ViewHolder target;

  @UiThread
  public AlreadyScorePersonalInteractionAdapter$ViewHolder_ViewBinding(
      AlreadyScorePersonalInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScorePersonalInteractionAdapter.ViewHolder target = this.target;
    // Throwing here makes unbind a one-time call. The first call nulls target, so any later call
    // reaches this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
  }
}
