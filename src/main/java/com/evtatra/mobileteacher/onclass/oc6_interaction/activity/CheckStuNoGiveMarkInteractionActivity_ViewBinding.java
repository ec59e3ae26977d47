/*
 * Connects CheckStuNoGiveMarkInteractionActivity's seven view fields using Butter Knife and sends
 * clicks on the score view to its onClick. unbind undoes both, and it can run only once.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckStuNoGiveMarkInteractionActivity_ViewBinding implements Unbinder {
  private CheckStuNoGiveMarkInteractionActivity target;

  /**
   * The score view is kept here because unbind nulls target.tvScore before it removes the click
   * listener.
   */
  private View tvScoreView;

  @UiThread
  public CheckStuNoGiveMarkInteractionActivity_ViewBinding(
      CheckStuNoGiveMarkInteractionActivity target) {
    // Defaults the lookup root to the window's decor view, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStuNoGiveMarkInteractionActivity_ViewBinding(
      CheckStuNoGiveMarkInteractionActivity target, View source) {
    this.target = target;

    View view;
    target.ivPersonalLeaveMessage = Utils.findRequiredViewAsType(source, R.id.iv_personal_leave_message, "field 'ivPersonalLeaveMessage'", ImageView.class);
    target.iv_groupmember_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'iv_groupmember_user_photo'", ImageView.class);
    // The same view carries both a field and the click handler, so it is found as a plain View,
    // stored, then cast. A missing id throws, naming both uses.
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    tvScoreView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tv_leave_message_date = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tv_leave_message_date'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStuNoGiveMarkInteractionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonalLeaveMessage = null;
    target.iv_groupmember_user_photo = null;
    target.tvScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tv_leave_message_date = null;
    target.tv_des = null;

    // This goes through the stored view, since the field on target was cleared above.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
  }
}
