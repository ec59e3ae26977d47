/*
 * Connects the fields of LeaveRecordListAdapter.ViewHolder to the child views of one item view and
 * later releases them. The constructor looks up each view by id in the source view and assigns it
 * to the matching holder field. unbind drops the holder reference and sets every one of those
 * fields back to null.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class LeaveRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private LeaveRecordListAdapter.ViewHolder target;

  @UiThread
  public LeaveRecordListAdapter$ViewHolder_ViewBinding(LeaveRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the item view or the
    // view has another type.
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.ivStudentPhoto = Utils.findRequiredViewAsType(source, R.id.iv_student_photo, "field 'ivStudentPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.ivLearnStart = Utils.findRequiredViewAsType(source, R.id.iv_learn_start, "field 'ivLearnStart'", ImageView.class);
    target.tvLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'", TextView.class);
    target.ivLearnEnd = Utils.findRequiredViewAsType(source, R.id.iv_learn_end, "field 'ivLearnEnd'", ImageView.class);
    target.tvLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'", TextView.class);
    target.isLeaveRevoke = Utils.findRequiredViewAsType(source, R.id.is_leave_revoke, "field 'isLeaveRevoke'", ImageView.class);
    target.rlLeaveRecordBg = Utils.findRequiredViewAsType(source, R.id.rl_leave_record_bg, "field 'rlLeaveRecordBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRecordListAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvLeaveType = null;
    target.tvLeaveDate = null;
    target.ivStudentPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivLearnStart = null;
    target.tvLeaveStartTime = null;
    target.ivLearnEnd = null;
    target.tvLeaveEndTime = null;
    target.isLeaveRevoke = null;
    target.rlLeaveRecordBg = null;
  }
}
