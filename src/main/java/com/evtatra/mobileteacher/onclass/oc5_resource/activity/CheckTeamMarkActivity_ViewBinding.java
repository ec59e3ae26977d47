/*
 * Binds CheckTeamMarkActivity's views by resource id and sends clicks on the leave-message text
 * through a debouncing listener to the activity's onClick. The constructor looks up three required
 * views. Each lookup throws if the view is missing or has the wrong type. unbind clears those
 * fields and the listener, and it may run only once per binding.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.discussionavatarview.DiscussionAvatarView;

public class CheckTeamMarkActivity_ViewBinding implements Unbinder {
  private CheckTeamMarkActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after that
   * field has been set to null.
   */
  private View tvCheckTeamLeaveMessageView;

  @UiThread
  public CheckTeamMarkActivity_ViewBinding(CheckTeamMarkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTeamMarkActivity_ViewBinding(final CheckTeamMarkActivity target, View source) {
    this.target = target;

    View view;
    target.mETV = Utils.findRequiredViewAsType(source, R.id.etv, "field 'mETV'", ExpandableTextView.class);
    target.mDiscussAva = Utils.findRequiredViewAsType(source, R.id.dav, "field 'mDiscussAva'", DiscussionAvatarView.class);
    // The description names both the field and the method, and it appears in the exception if the
    // view cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage' and method 'onClick'");
    target.tvCheckTeamLeaveMessage = Utils.castView(view, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage'", TextView.class);
    tvCheckTeamLeaveMessageView = view;
    // A debouncing listener drops quick repeat clicks, so one tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeamMarkActivity target = this.target;
    // A null target means unbind has already run, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETV = null;
    target.mDiscussAva = null;
    target.tvCheckTeamLeaveMessage = null;

    // Uses the saved view because target's field was cleared just above.
    tvCheckTeamLeaveMessageView.setOnClickListener(null);
    tvCheckTeamLeaveMessageView = null;
  }
}
