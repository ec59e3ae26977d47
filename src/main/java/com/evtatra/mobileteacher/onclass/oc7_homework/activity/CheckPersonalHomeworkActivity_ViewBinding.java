/*
 * Connects CheckPersonalHomeworkActivity's bound fields to views in its layout and routes clicks
 * on two of them to the activity's onClick. The constructor looks up each view by id and casts it
 * to the field's type, failing with an exception that names the field if the id is missing or the
 * type does not match. The two clickable views are also kept here so that unbind, which nulls the
 * target reference and every bound field, can later detach their listeners.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.evtatra.mobileteacher.widget.discview.DiscView;

public class CheckPersonalHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CheckPersonalHomeworkActivity target;

  /**
   * Holds the ll_resource_detail view so unbind can remove the click listener set on it.
   */
  private View view7f090256;

  /**
   * Holds the rl_fold_button view for the same reason.
   */
  private View view7f090303;

  @UiThread
  public CheckPersonalHomeworkActivity_ViewBinding(CheckPersonalHomeworkActivity target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPersonalHomeworkActivity_ViewBinding(final CheckPersonalHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClassStuCount = Utils.findRequiredViewAsType(source, R.id.rl_class_stu_count, "field 'rlClassStuCount'", RelativeLayout.class);
    // The view is looked up once and then cast, because the same instance has to serve as both the
    // field value and the listener target.
    view = Utils.findRequiredView(source, R.id.ll_resource_detail, "field 'llResourceDetail' and method 'onClick'");
    target.llResourceDetail = Utils.castView(view, R.id.ll_resource_detail, "field 'llResourceDetail'", LinearLayout.class);
    view7f090256 = view;
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest to the activity's
    // onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", DiscView.class);
    target.llScoreDistribution = Utils.findRequiredViewAsType(source, R.id.ll_score_distribution, "field 'llScoreDistribution'", LinearLayout.class);
    target.ivFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'ivFold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fold_button, "field 'rlFoldButton' and method 'onClick'");
    target.rlFoldButton = Utils.castView(view, R.id.rl_fold_button, "field 'rlFoldButton'", RelativeLayout.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvSendHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_send_homework_date, "field 'tvSendHomeworkDate'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvCommitCount = Utils.findRequiredViewAsType(source, R.id.tv_commit_count, "field 'tvCommitCount'", TextView.class);
    target.cpvCommit = Utils.findRequiredViewAsType(source, R.id.cpv_commit, "field 'cpvCommit'", CircularProgressView.class);
    target.tvUncommitCount = Utils.findRequiredViewAsType(source, R.id.tv_uncommit_count, "field 'tvUncommitCount'", TextView.class);
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCheckCount'", TextView.class);
    target.cpvCheck = Utils.findRequiredViewAsType(source, R.id.cpv_check, "field 'cpvCheck'", CircularProgressView.class);
    target.tvUncheckCount = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_count, "field 'tvUncheckCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPersonalHomeworkActivity target = this.target;
    // A second call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.rlClassStuCount = null;
    target.llResourceDetail = null;
    target.disc = null;
    target.llScoreDistribution = null;
    target.ivFold = null;
    target.rlFoldButton = null;
    target.tvHomeworkName = null;
    target.tvSendHomeworkDate = null;
    target.ivBack = null;
    target.tvClassName = null;
    target.tvTotalCount = null;
    target.tvCommitCount = null;
    target.cpvCommit = null;
    target.tvUncommitCount = null;
    target.tvCheckCount = null;
    target.cpvCheck = null;
    target.tvUncheckCount = null;

    // Clearing the listeners drops the anonymous listeners, which hold references to the activity,
    // from the views.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
  }
}
