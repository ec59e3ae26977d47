/*
 * Connects the ten view fields of CheckInteractionStuMarkAndTeacherCommentActivity to the views
 * with matching resource ids in a root view. unbind sets those fields back to null and may be
 * called once.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evtatra.mobileteacher.R;

public class CheckInteractionStuMarkAndTeacherCommentActivity_ViewBinding implements Unbinder {
  private CheckInteractionStuMarkAndTeacherCommentActivity target;

  /**
   * Binds against the window's decor view, which holds the whole content tree set by the activity.
   */
  @UiThread
  public CheckInteractionStuMarkAndTeacherCommentActivity_ViewBinding(
      CheckInteractionStuMarkAndTeacherCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInteractionStuMarkAndTeacherCommentActivity_ViewBinding(
      CheckInteractionStuMarkAndTeacherCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view is not the
    // given type. The quoted field name appears in that error.
    target.iv_groupmember_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'iv_groupmember_user_photo'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tv_leave_message_date = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tv_leave_message_date'", TextView.class);
    target.tv_go_score = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tv_go_score'", TextView.class);
    target.iv_teacher_photo = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'iv_teacher_photo'", ImageView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher_date = Utils.findRequiredViewAsType(source, R.id.tv_teacher_date, "field 'tv_teacher_date'", TextView.class);
    // Both text blocks bind as ExpandableTextView, so the layout must use that class for etv and
    // etv_techer.
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExpandableTextView.class);
    target.etv_techer = Utils.findRequiredViewAsType(source, R.id.etv_techer, "field 'etv_techer'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInteractionStuMarkAndTeacherCommentActivity target = this.target;
    // Clearing target below makes any second unbind fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.iv_groupmember_user_photo = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tv_leave_message_date = null;
    target.tv_go_score = null;
    target.iv_teacher_photo = null;
    target.tv_teacher = null;
    target.tv_teacher_date = null;
    target.etv = null;
    target.etv_techer = null;
  }
}
