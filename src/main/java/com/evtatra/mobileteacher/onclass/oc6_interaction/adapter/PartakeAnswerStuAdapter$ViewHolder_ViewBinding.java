/*
 * Connects a PartakeAnswerStuAdapter.ViewHolder to the avatar, the name and account texts, the
 * captain icon and the background layout of its row. The constructor looks each one up by id in
 * the source view, and unbind nulls them again. A second unbind call throws.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class PartakeAnswerStuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartakeAnswerStuAdapter.ViewHolder target;

  @UiThread
  public PartakeAnswerStuAdapter$ViewHolder_ViewBinding(PartakeAnswerStuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or if the view is not of the requested type. The
    // layout therefore needs all five ids.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.ivIsCaptain = Utils.findRequiredViewAsType(source, R.id.iv_is_captain, "field 'ivIsCaptain'", ImageView.class);
    target.rlGroupmemberBg = Utils.findRequiredViewAsType(source, R.id.rl_groupmember_bg, "field 'rlGroupmemberBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeAnswerStuAdapter.ViewHolder target = this.target;
    // Clearing target before the fields is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivIsCaptain = null;
    target.rlGroupmemberBg = null;
  }
}
