/*
 * Binds the ten view fields of UnfinishedTeachingLogListAdapter.ViewHolder to views found by id in
 * an item layout, and clears them again. The constructor stores the holder and fills each field
 * with the view of the given id and type. unbind takes the stored holder, nulls it, then nulls
 * every field, so it works once per binding.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class UnfinishedTeachingLogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnfinishedTeachingLogListAdapter.ViewHolder target;

  @UiThread
  public UnfinishedTeachingLogListAdapter$ViewHolder_ViewBinding(
      UnfinishedTeachingLogListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source and to be of the given class. Otherwise it
    // throws with the quoted field name in the message, so all ten views must be present in the
    // layout.
    target.rlNoMoreData = Utils.findRequiredViewAsType(source, R.id.rl_no_more_data, "field 'rlNoMoreData'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    target.tvCourseDistrict = Utils.findRequiredViewAsType(source, R.id.tv_course_district, "field 'tvCourseDistrict'", TextView.class);
    target.llCourseBg = Utils.findRequiredViewAsType(source, R.id.ll_course_bg, "field 'llCourseBg'", LinearLayout.class);
    target.tvTimeIndexStart = Utils.findRequiredViewAsType(source, R.id.tv_timeIndexStart, "field 'tvTimeIndexStart'", TextView.class);
    target.tvTimeIndexEnd = Utils.findRequiredViewAsType(source, R.id.tv_timeIndexEnd, "field 'tvTimeIndexEnd'", TextView.class);
    target.tvCourseStartTime = Utils.findRequiredViewAsType(source, R.id.tv_course_start_time, "field 'tvCourseStartTime'", TextView.class);
    target.tvCourseClass = Utils.findRequiredViewAsType(source, R.id.tv_course_class, "field 'tvCourseClass'", TextView.class);
    target.tvDevide = Utils.findRequiredViewAsType(source, R.id.tv_devide, "field 'tvDevide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnfinishedTeachingLogListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views, so the holder must not be given data
    // afterwards.
    target.rlNoMoreData = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.tvCourseDistrict = null;
    target.llCourseBg = null;
    target.tvTimeIndexStart = null;
    target.tvTimeIndexEnd = null;
    target.tvCourseStartTime = null;
    target.tvCourseClass = null;
    target.tvDevide = null;
  }
}
