/*
 * Binds the views of one CourseListAdapter.ViewHolder row. The constructor looks up the view for
 * each annotated field inside the row's root view by id and assigns it to the holder, and unbind
 * sets all of those fields to null again. The constructor must run on the UI thread, and unbind
 * may run only once per binding.
 */
package com.evtatra.mobileteacher.onclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.ViewHolder target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can reach the holder whose fields it must clear.
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view has a different type.
    target.llCourseBg = Utils.findRequiredViewAsType(source, R.id.ll_course_bg, "field 'llCourseBg'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvCourseDistrict = Utils.findRequiredViewAsType(source, R.id.tv_course_district, "field 'tvCourseDistrict'", TextView.class);
    target.ivIsCoursing = Utils.findRequiredViewAsType(source, R.id.iv_is_coursing, "field 'ivIsCoursing'", ImageView.class);
    target.ivCourseInfo = Utils.findRequiredViewAsType(source, R.id.iv_course_info, "field 'ivCourseInfo'", ImageView.class);
    target.ivClassTime = Utils.findRequiredViewAsType(source, R.id.iv_class_time, "field 'ivClassTime'", ImageView.class);
    target.ivClassPeople = Utils.findRequiredViewAsType(source, R.id.iv_class_people, "field 'ivClassPeople'", ImageView.class);
    target.ivClassPosition = Utils.findRequiredViewAsType(source, R.id.iv_class_position, "field 'ivClassPosition'", ImageView.class);
  }

  /**
   * A subclass that overrides this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder or its views.
    this.target = null;

    target.llCourseBg = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.tvCourseTime = null;
    target.tvClassName = null;
    target.tvCourseDistrict = null;
    target.ivIsCoursing = null;
    target.ivCourseInfo = null;
    target.ivClassTime = null;
    target.ivClassPeople = null;
    target.ivClassPosition = null;
  }
}
