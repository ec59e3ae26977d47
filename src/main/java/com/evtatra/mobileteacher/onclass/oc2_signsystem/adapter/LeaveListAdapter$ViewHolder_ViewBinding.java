/*
 * Connects LeaveListAdapter.ViewHolder's fields to views found by id inside the item view, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of the ids, or
 * holds a view of another type there, fails at construction with the field's name in the message.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveListAdapter.ViewHolder target;

  @UiThread
  public LeaveListAdapter$ViewHolder_ViewBinding(LeaveListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.ivLeaveType = Utils.findRequiredViewAsType(source, R.id.iv_leave_type, "field 'ivLeaveType'", ImageView.class);
    target.rlStudentInfo = Utils.findRequiredViewAsType(source, R.id.rl_student_info, "field 'rlStudentInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveListAdapter.ViewHolder target = this.target;
    // Unbinding is allowed only once, because target is cleared right after this check and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.className = null;
    target.userId = null;
    target.userName = null;
    target.ivLeaveType = null;
    target.rlStudentInfo = null;
  }
}
