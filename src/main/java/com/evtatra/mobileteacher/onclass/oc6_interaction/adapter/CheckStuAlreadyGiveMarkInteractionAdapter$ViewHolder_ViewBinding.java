/*
 * Binds and releases the view fields of CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder for
 * ButterKnife. The constructor finds five views by id inside the row view and stores them in the
 * holder, and unbind sets them back to null. Each instance binds one holder. unbind may run only
 * once, because a second call finds target null and throws.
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

public class CheckStuAlreadyGiveMarkInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder target;

  @UiThread
  public CheckStuAlreadyGiveMarkInteractionAdapter$ViewHolder_ViewBinding(
      CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and its message names the quoted field.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivGroupmemberUserPhoto = null;
  }
}
