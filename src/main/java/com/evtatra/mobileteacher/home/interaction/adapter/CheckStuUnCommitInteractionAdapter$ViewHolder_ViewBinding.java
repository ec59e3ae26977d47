/*
 * Fills the four TextViews and one ImageView of a CheckStuUnCommitInteractionAdapter.ViewHolder by
 * id from the row view, and nulls them again on unbind. The ids match those of the other
 * student-list holders in this package, because they all inflate the same row layout.
 */
package com.evtatra.mobileteacher.home.interaction.adapter;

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
    // Kept so that unbind can reach the holder; it also marks whether the bindings are still live.
    this.target = target;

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
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivGroupmemberUserPhoto = null;
  }
}
