/*
 * Fills the five view fields of a CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder, four
 * TextViews and one ImageView, from a row view, and clears them again on unbind. Each lookup uses
 * the id named in the holder's @BindView annotation and casts to the declared type. ButterKnife
 * reports a missing or mistyped view using the field name given in the description string.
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

public class CheckStuAlreadyGiveMarkInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder target;

  @UiThread
  public CheckStuAlreadyGiveMarkInteractionAdapter$ViewHolder_ViewBinding(
      CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder target, View source) {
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
    CheckStuAlreadyGiveMarkInteractionAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are, so a repeated unbind call fails here instead of
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivGroupmemberUserPhoto = null;
  }
}
