/*
 * Wires the five view fields of NoScorePersonalResourceAdapter.ViewHolder to views inside one row
 * and later clears them. The constructor looks each id up in the source view and casts it to the
 * field's type through ButterKnife's Utils, which throws if an id is missing or has another type.
 * unbind drops the references and may run only once per instance.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class NoScorePersonalResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoScorePersonalResourceAdapter.ViewHolder target;

  @UiThread
  public NoScorePersonalResourceAdapter$ViewHolder_ViewBinding(
      NoScorePersonalResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.iv_groupmember_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'iv_groupmember_user_photo'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoScorePersonalResourceAdapter.ViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call finds null
    // here and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.iv_groupmember_user_photo = null;
    target.stuname = null;
    target.stuaccount = null;
  }
}
