/*
 * Binds and releases the view fields of CheckStuUnCommitInteractionAdapter.ViewHolder for
 * ButterKnife. The constructor stores five views found by id in the row view, and unbind sets them
 * to null. The date and score views must exist in the layout even though that adapter only hides
 * them, because each lookup here is required.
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

public class CheckStuUnCommitInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckStuUnCommitInteractionAdapter.ViewHolder target;

  @UiThread
  public CheckStuUnCommitInteractionAdapter$ViewHolder_ViewBinding(
      CheckStuUnCommitInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing from source or maps to a different view class.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStuUnCommitInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivGroupmemberUserPhoto = null;
  }
}
