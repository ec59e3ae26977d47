/*
 * Binds each view field of CheckWorkAttendanceAnalysisAdapter.ViewHolder to its view in an
 * inflated item layout, and later releases those fields. The constructor stores the holder and
 * fills its twelve fields by id from source. unbind clears the same fields and can run only once
 * per binding, because the stored holder is set to null on the first call.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.CircularProgressView;

public class CheckWorkAttendanceAnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  private CheckWorkAttendanceAnalysisAdapter.ViewHolder target;

  @UiThread
  public CheckWorkAttendanceAnalysisAdapter$ViewHolder_ViewBinding(
      CheckWorkAttendanceAnalysisAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result. It fails with an exception if
    // the layout lacks the view or the view has another type, and the quoted field name goes into
    // that message.
    target.tvCheckWorkAttendanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_work_attendance_title, "field 'tvCheckWorkAttendanceTitle'", TextView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvLeftSumPercent = Utils.findRequiredViewAsType(source, R.id.tv_left_sumPercent, "field 'tvLeftSumPercent'", TextView.class);
    target.cpvSumPercent = Utils.findRequiredViewAsType(source, R.id.cpv_sumPercent, "field 'cpvSumPercent'", CircularProgressView.class);
    target.tvRightSumPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_sumPercent, "field 'tvRightSumPercent'", TextView.class);
    target.tvLeavePercent = Utils.findRequiredViewAsType(source, R.id.tv_leavePercent, "field 'tvLeavePercent'", TextView.class);
    target.tvLatePercent = Utils.findRequiredViewAsType(source, R.id.tv_latePercent, "field 'tvLatePercent'", TextView.class);
    target.tvCutPercent = Utils.findRequiredViewAsType(source, R.id.tv_cutPercent, "field 'tvCutPercent'", TextView.class);
    target.tvEarlyPercent = Utils.findRequiredViewAsType(source, R.id.tv_earlyPercent, "field 'tvEarlyPercent'", TextView.class);
    target.llAlreadySign = Utils.findRequiredViewAsType(source, R.id.ll_already_sign, "field 'llAlreadySign'", LinearLayout.class);
    target.tvNoSign = Utils.findRequiredViewAsType(source, R.id.tv_no_sign, "field 'tvNoSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWorkAttendanceAnalysisAdapter.ViewHolder target = this.target;
    // The holder is copied to a local and the field is cleared before any views are nulled, so a
    // repeated call throws here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the holder drop its views, and any later use of these fields in
    // onBindView would throw NullPointerException.
    target.tvCheckWorkAttendanceTitle = null;
    target.tvDetailText = null;
    target.ivRight = null;
    target.tvLeftSumPercent = null;
    target.cpvSumPercent = null;
    target.tvRightSumPercent = null;
    target.tvLeavePercent = null;
    target.tvLatePercent = null;
    target.tvCutPercent = null;
    target.tvEarlyPercent = null;
    target.llAlreadySign = null;
    target.tvNoSign = null;
  }
}
