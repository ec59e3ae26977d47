/*
 * Connects each widget field of SignDetailAdapter.ViewHolder to the matching view inside a
 * sign-detail row, and later disconnects them. The constructor stores the holder and then resolves
 * seventeen ids in the given source view, writing each result straight into the holder's
 * package-private fields. unbind reverses that by dropping its own reference first and then
 * nulling the same fields. The two halves must list the same fields, so any @BindView added to or
 * removed from the holder needs a matching line in both places.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.HorzProgressView;

public class SignDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until the first unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private SignDetailAdapter.ViewHolder target;

  @UiThread
  public SignDetailAdapter$ViewHolder_ViewBinding(SignDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree for the id and casts the result to the given
    // type. The quoted string names the field in the error raised when the id is missing or the
    // view has another type, so binding fails at once instead of leaving a null field.
    target.enableSignTimeStart = Utils.findRequiredViewAsType(source, R.id.enableSignTimeStart, "field 'enableSignTimeStart'", TextView.class);
    target.enableSignTimeEnd = Utils.findRequiredViewAsType(source, R.id.enableSignTimeEnd, "field 'enableSignTimeEnd'", TextView.class);
    // line1 is only needed as a plain View, so it is looked up without a type cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.signedCount = Utils.findRequiredViewAsType(source, R.id.signedCount, "field 'signedCount'", TextView.class);
    target.rlSigned = Utils.findRequiredViewAsType(source, R.id.rl_signed, "field 'rlSigned'", RelativeLayout.class);
    target.unSignedCount = Utils.findRequiredViewAsType(source, R.id.unSignedCount, "field 'unSignedCount'", TextView.class);
    target.rlUnSigned = Utils.findRequiredViewAsType(source, R.id.rl_unSigned, "field 'rlUnSigned'", RelativeLayout.class);
    target.lateCount = Utils.findRequiredViewAsType(source, R.id.lateCount, "field 'lateCount'", TextView.class);
    target.rlLate = Utils.findRequiredViewAsType(source, R.id.rl_late, "field 'rlLate'", RelativeLayout.class);
    target.leaveEarlyCount = Utils.findRequiredViewAsType(source, R.id.leaveEarlyCount, "field 'leaveEarlyCount'", TextView.class);
    target.rlLeaveEarly = Utils.findRequiredViewAsType(source, R.id.rl_leaveEarly, "field 'rlLeaveEarly'", RelativeLayout.class);
    target.truancyCount = Utils.findRequiredViewAsType(source, R.id.truancyCount, "field 'truancyCount'", TextView.class);
    target.rlTruancy = Utils.findRequiredViewAsType(source, R.id.rl_truancy, "field 'rlTruancy'", RelativeLayout.class);
    target.leaveCount = Utils.findRequiredViewAsType(source, R.id.leaveCount, "field 'leaveCount'", TextView.class);
    target.rlLeave = Utils.findRequiredViewAsType(source, R.id.rl_leave, "field 'rlLeave'", RelativeLayout.class);
    target.hpv = Utils.findRequiredViewAsType(source, R.id.horzProgressView, "field 'hpv'", HorzProgressView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.signPercent, "field 'percent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailAdapter.ViewHolder target = this.target;
    // Calling unbind a second time lands here and throws, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableSignTimeStart = null;
    target.enableSignTimeEnd = null;
    target.line1 = null;
    target.signedCount = null;
    target.rlSigned = null;
    target.unSignedCount = null;
    target.rlUnSigned = null;
    target.lateCount = null;
    target.rlLate = null;
    target.leaveEarlyCount = null;
    target.rlLeaveEarly = null;
    target.truancyCount = null;
    target.rlTruancy = null;
    target.leaveCount = null;
    target.rlLeave = null;
    target.hpv = null;
    target.percent = null;
  }
}
