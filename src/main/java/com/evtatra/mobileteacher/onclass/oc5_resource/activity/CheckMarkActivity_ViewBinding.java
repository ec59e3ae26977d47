/*
 * Binds the views of CheckMarkActivity for ButterKnife. The constructor finds each of the ten
 * annotated views by id under a root view and stores it in the matching activity field. unbind
 * sets all those fields back to null and may be called only once. The one-argument constructor
 * uses the activity window's decor view as the root.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobileteacher.R;

public class CheckMarkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CheckMarkActivity target;

  @UiThread
  public CheckMarkActivity_ViewBinding(CheckMarkActivity target) {
    // The decor view is the top of the window's hierarchy, so every id set by setContentView can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMarkActivity_ViewBinding(CheckMarkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with the id exists or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.iv_groupmember_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'iv_groupmember_user_photo'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tv_leave_message_date = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tv_leave_message_date'", TextView.class);
    target.tv_go_score = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tv_go_score'", TextView.class);
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExpandableTextView.class);
    target.iv_teacher_photo = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'iv_teacher_photo'", ImageView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher_date = Utils.findRequiredViewAsType(source, R.id.tv_teacher_date, "field 'tv_teacher_date'", TextView.class);
    target.etv_techer = Utils.findRequiredViewAsType(source, R.id.etv_techer, "field 'etv_techer'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMarkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Each bound field is set to null in the same set that the constructor filled.
    target.iv_groupmember_user_photo = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tv_leave_message_date = null;
    target.tv_go_score = null;
    target.etv = null;
    target.iv_teacher_photo = null;
    target.tv_teacher = null;
    target.tv_teacher_date = null;
    target.etv_techer = null;
  }
}
