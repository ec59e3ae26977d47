/*
 * Connects CheckPersonalInteractionActivity's annotated fields to views in its layout and clears
 * them again. The constructor looks up each view by id, checks its type and assigns it to the
 * target's field. It also attaches a click listener to the resource detail layout that forwards to
 * the activity's onClick. unbind reverses the work by nulling the fields and removing that
 * listener, and it may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.CircularProgressView;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

public class CheckPersonalInteractionActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that unbind can null the activity's fields; it also marks whether
   * bindings are still live.
   */
  private CheckPersonalInteractionActivity target;

  /**
   * Held separately so that unbind can remove the click listener after the field on the target has
   * been cleared.
   */
  private View llResourceDetailView;

  @UiThread
  public CheckPersonalInteractionActivity_ViewBinding(CheckPersonalInteractionActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPersonalInteractionActivity_ViewBinding(CheckPersonalInteractionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is absent or of another type; the
    // quoted text names the field in that error.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClassStuCount = Utils.findRequiredViewAsType(source, R.id.rl_class_stu_count, "field 'rlClassStuCount'", RelativeLayout.class);
    // The error text names both the field and the onClick method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_resource_detail, "field 'llResourceDetail' and method 'onClick'");
    target.llResourceDetail = Utils.castView(view, R.id.ll_resource_detail, "field 'llResourceDetail'", LinearLayout.class);
    llResourceDetailView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start the detail
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
    target.tvUncommitCount = Utils.findRequiredViewAsType(source, R.id.tv_uncommit_count, "field 'tvUncommitCount'", TextView.class);
    target.tvCommitCount = Utils.findRequiredViewAsType(source, R.id.tv_commit_count, "field 'tvCommitCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    target.cpvCommit = Utils.findRequiredViewAsType(source, R.id.cpv_commit, "field 'cpvCommit'", CircularProgressView.class);
    target.cpvRead = Utils.findRequiredViewAsType(source, R.id.cpv_read, "field 'cpvRead'", CircularProgressView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPersonalInteractionActivity target = this.target;
    // A second unbind call hits this check, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even though the
    // fields are nulled next.
    this.target = null;

    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.rlClassStuCount = null;
    target.llResourceDetail = null;
    target.tvInteractionType = null;
    target.tvInteractionName = null;
    target.tvCreateInteractionDate = null;
    target.tvUncommitCount = null;
    target.tvCommitCount = null;
    target.tvReadCount = null;
    target.tvUnreadCount = null;
    target.cpvCommit = null;
    target.cpvRead = null;
    target.tvStatus = null;
    target.tvClassName = null;
    target.tvTotalCount = null;

    // Removing the listener drops the anonymous class's hold on the target through the view.
    llResourceDetailView.setOnClickListener(null);
    llResourceDetailView = null;
  }
}
