/*
 * Connects the thirteen widget fields of TimeAttendanceAdapter.ViewHolder to the views of a course
 * row, and later clears them. The constructor looks up each id in the source view and assigns it
 * into the holder, which lets the adapter set texts, backgrounds and visibility on those fields
 * when a row is bound. unbind first takes away the holder reference and then nulls every field, so
 * the holder no longer keeps the row's views alive.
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

public class TimeAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private TimeAttendanceAdapter.ViewHolder target;

  @UiThread
  public TimeAttendanceAdapter$ViewHolder_ViewBinding(TimeAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.maxSignCount = Utils.findRequiredViewAsType(source, R.id.maxSignCount, "field 'maxSignCount'", TextView.class);
    target.signedCount = Utils.findRequiredViewAsType(source, R.id.signedCount, "field 'signedCount'", TextView.class);
    // line1 stays a plain View, so no cast is applied.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'courseCode'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.districtName = Utils.findRequiredViewAsType(source, R.id.districtName, "field 'districtName'", TextView.class);
    target.classesName = Utils.findRequiredViewAsType(source, R.id.classesName, "field 'classesName'", TextView.class);
    target.classtime = Utils.findRequiredViewAsType(source, R.id.classtime, "field 'classtime'", TextView.class);
    target.rlWholeItem = Utils.findRequiredViewAsType(source, R.id.rl_whole_item, "field 'rlWholeItem'", RelativeLayout.class);
    target.rlEndSign = Utils.findRequiredViewAsType(source, R.id.rl_end_sign, "field 'rlEndSign'", RelativeLayout.class);
    // rl_end_sign_ui is the container whose visibility the adapter toggles for each item, so this
    // id must exist in the course row layout.
    target.rlEndSignUi = Utils.findRequiredViewAsType(source, R.id.rl_end_sign_ui, "field 'rlEndSignUi'", RelativeLayout.class);
    target.rlSeeDetail = Utils.findRequiredViewAsType(source, R.id.rl_see_detail, "field 'rlSeeDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAttendanceAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here rather than silently nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxSignCount = null;
    target.signedCount = null;
    target.line1 = null;
    target.courseName = null;
    target.courseCode = null;
    target.count = null;
    target.districtName = null;
    target.classesName = null;
    target.classtime = null;
    target.rlWholeItem = null;
    target.rlEndSign = null;
    target.rlEndSignUi = null;
    target.rlSeeDetail = null;
  }
}
