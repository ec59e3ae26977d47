/*
 * Connects the four text fields of AlreadyScorePersonalResourceAdapter.ViewHolder to the views of
 * an inflated row, then releases them later. The constructor looks up each view by id and stores
 * it on the holder. unbind clears the holder's fields and may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AlreadyScorePersonalResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScorePersonalResourceAdapter.ViewHolder target;

  @UiThread
  public AlreadyScorePersonalResourceAdapter$ViewHolder_ViewBinding(AlreadyScorePersonalResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if this id is missing from the row or the view
    // is not a TextView, and its error names the quoted field.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScorePersonalResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
  }
}
