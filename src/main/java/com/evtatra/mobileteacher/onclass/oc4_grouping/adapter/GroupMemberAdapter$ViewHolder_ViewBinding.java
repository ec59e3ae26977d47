/*
 * Looks up the six views of a GroupMemberAdapter.ViewHolder by id when constructed and assigns
 * them to its fields, and unbind sets them back to null. Each lookup throws an
 * IllegalStateException naming the field if the row layout lacks that id or holds another view
 * type there.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class GroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.ViewHolder target;

  @UiThread
  public GroupMemberAdapter$ViewHolder_ViewBinding(
      GroupMemberAdapter.ViewHolder target, View source) {
    // target is kept so that unbind can later reach the same holder.
    this.target = target;

    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvChangeCaptain = Utils.findRequiredViewAsType(source, R.id.tv_change_captain, "field 'tvChangeCaptain'", TextView.class);
    target.ivIsCaptain = Utils.findRequiredViewAsType(source, R.id.iv_is_captain, "field 'ivIsCaptain'", ImageView.class);
    target.rlGroupmemberBg = Utils.findRequiredViewAsType(source, R.id.rl_groupmember_bg, "field 'rlGroupmemberBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, since the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvChangeCaptain = null;
    target.ivIsCaptain = null;
    target.rlGroupmemberBg = null;
  }
}
