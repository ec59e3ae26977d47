/*
 * Looks up the holder's two text views in an inflated row view and assigns them to its
 * package-visible fields, then clears them again on unbind. The constructor must run on the UI
 * thread with a view that contains both ids. Unbind may be called only once: a second call finds
 * target null and throws.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AlreadyScorePersonalHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScorePersonalHomeworkAdapter.ViewHolder target;

  @UiThread
  public AlreadyScorePersonalHomeworkAdapter$ViewHolder_ViewBinding(
      AlreadyScorePersonalHomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScorePersonalHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
