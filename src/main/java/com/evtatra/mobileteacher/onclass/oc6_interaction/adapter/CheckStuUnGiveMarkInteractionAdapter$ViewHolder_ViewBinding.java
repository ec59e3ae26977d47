/*
 * Binds and releases the view fields of CheckStuUnGiveMarkInteractionAdapter.ViewHolder for
 * ButterKnife. The constructor looks up five views by id inside the row view and assigns them to
 * the holder. unbind clears target first and then each field. A holder must be bound before
 * onBindView touches its fields, or those fields are still null.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckStuUnGiveMarkInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckStuUnGiveMarkInteractionAdapter.ViewHolder target;

  @UiThread
  public CheckStuUnGiveMarkInteractionAdapter$ViewHolder_ViewBinding(
      CheckStuUnGiveMarkInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStuUnGiveMarkInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so a repeated unbind throws.
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivGroupmemberUserPhoto = null;
  }
}
