/*
 * Assigns the photo, name, account, date and score views of a CheckPersonalLeaveMessageAdapter row
 * to the holder's five fields by id, and unbind sets all five back to null.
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

public class CheckPersonalLeaveMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckPersonalLeaveMessageAdapter.ViewHolder target;

  @UiThread
  public CheckPersonalLeaveMessageAdapter$ViewHolder_ViewBinding(CheckPersonalLeaveMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The photo view is looked up as an ImageView and the other four as TextView. Butter Knife
    // throws if any id is absent or the view has another type, and the message names the quoted
    // field.
    target.iv_groupmember_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'iv_groupmember_user_photo'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPersonalLeaveMessageAdapter.ViewHolder target = this.target;
    // unbind is single use: after the first call target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_groupmember_user_photo = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
