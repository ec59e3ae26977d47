/*
 * Binds the views of CheckNoScorePersonalLeaveMessageActivity for ButterKnife, finding each view
 * by id under the given root and storing it in the activity. The tv_score view is bound as a field
 * and also gets a click listener that calls the activity's onClick. unbind nulls the fields,
 * removes that listener and throws if it is called again.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckNoScorePersonalLeaveMessageActivity_ViewBinding implements Unbinder {
  private CheckNoScorePersonalLeaveMessageActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View tvScoreView;

  @UiThread
  public CheckNoScorePersonalLeaveMessageActivity_ViewBinding(
      CheckNoScorePersonalLeaveMessageActivity target) {
    // Uses the window's decor view as the root, so every view inflated into the activity can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckNoScorePersonalLeaveMessageActivity_ViewBinding(
      final CheckNoScorePersonalLeaveMessageActivity target, View source) {
    this.target = target;

    target.ivPersonalLeaveMessage = Utils.findRequiredViewAsType(source, R.id.iv_personal_leave_message, "field 'ivPersonalLeaveMessage'", ImageView.class);
    target.iv_groupmember_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'iv_groupmember_user_photo'", ImageView.class);
    // The view is fetched once and then cast, because the same instance serves as both the tvScore
    // field and the click source.
    View view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    tvScoreView = view;
    // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is still
    // being handled, so a quick double tap starts GiveMarkActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The final target captured here is the activity, which receives the view that was
        // clicked.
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
    CheckNoScorePersonalLeaveMessageActivity target = this.target;
    // A second unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonalLeaveMessage = null;
    target.iv_groupmember_user_photo = null;
    target.tvScore = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tv_leave_message_date = null;
    target.tv_des = null;

    // Removing the listener stops the view from keeping a reference that leads back to the
    // activity.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
  }
}
