/*
 * Fills the four view fields of a course-list row holder from the row's view, and clears them
 * again on unbind. The constructor looks up each field by id. unbind may run only once after that,
 * because a second call throws.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class JobSendHomeworkChooseCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobSendHomeworkChooseCourseListAdapter.ViewHolder target;

  @UiThread
  public JobSendHomeworkChooseCourseListAdapter$ViewHolder_ViewBinding(JobSendHomeworkChooseCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing from the inflated row or
    // the view found has another type.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
    target.ivChooseCourse = Utils.findRequiredViewAsType(source, R.id.iv_choose_course, "field 'ivChooseCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSendHomeworkChooseCourseListAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.tvClassHour = null;
    target.ivChooseCourse = null;
  }
}
