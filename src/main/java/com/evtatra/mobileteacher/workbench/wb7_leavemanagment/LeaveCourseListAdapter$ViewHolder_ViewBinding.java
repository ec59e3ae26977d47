/*
 * Binds the course row holder's date label and course grid to the row's views. The constructor
 * finds each required view by id in the item view and casts it to its field's type. unbind nulls
 * both fields so the holder no longer keeps the views.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.MyGridView;

public class LeaveCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveCourseListAdapter.ViewHolder target;

  @UiThread
  public LeaveCourseListAdapter$ViewHolder_ViewBinding(
      LeaveCourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.gvCourseInfoList = Utils.findRequiredViewAsType(source, R.id.gv_course_info_list, "field 'gvCourseInfoList'", MyGridView.class);
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveCourseListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCourseInfoList = null;
    target.tvCourseDate = null;
  }
}
