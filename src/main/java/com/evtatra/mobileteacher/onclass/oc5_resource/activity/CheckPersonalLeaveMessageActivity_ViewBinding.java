/*
 * Connects the activity's annotated fields to views in its layout, wires the resource-detail
 * click, and undoes all of it on unbind. The one-argument constructor takes the window's decor
 * view as the search root and passes it to the two-argument constructor. That constructor looks up
 * each id, checks its type and assigns the field. unbind may run only once: it clears the target
 * and every field, then detaches the click listener.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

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

public class CheckPersonalLeaveMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set during construction and cleared by unbind; null means the bindings are already gone.
   */
  private CheckPersonalLeaveMessageActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View llResourceDetailView;

  @UiThread
  public CheckPersonalLeaveMessageActivity_ViewBinding(CheckPersonalLeaveMessageActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPersonalLeaveMessageActivity_ViewBinding(final CheckPersonalLeaveMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a layout that drops a view fails at bind time.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClassStuCount = Utils.findRequiredViewAsType(source, R.id.rl_class_stu_count, "field 'rlClassStuCount'", RelativeLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_resource_size = Utils.findRequiredViewAsType(source, R.id.tv_resource_size, "field 'tv_resource_size'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tv_create_resource_date'", TextView.class);
    target.tv_has_leave = Utils.findRequiredViewAsType(source, R.id.tv_has_leave, "field 'tv_has_leave'", TextView.class);
    target.tv_has_look = Utils.findRequiredViewAsType(source, R.id.tv_has_look, "field 'tv_has_look'", TextView.class);
    target.tv_no_leave = Utils.findRequiredViewAsType(source, R.id.tv_no_leave, "field 'tv_no_leave'", TextView.class);
    target.tv_no_look = Utils.findRequiredViewAsType(source, R.id.tv_no_look, "field 'tv_no_look'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_all_person = Utils.findRequiredViewAsType(source, R.id.tv_all_person, "field 'tv_all_person'", TextView.class);
    target.cpv_leave = Utils.findRequiredViewAsType(source, R.id.cpv_leave, "field 'cpv_leave'", CircularProgressView.class);
    target.cpv_look = Utils.findRequiredViewAsType(source, R.id.cpv_look, "field 'cpv_look'", CircularProgressView.class);
    // This view backs both a field and the click handler, so it is found once and then cast to its
    // type.
    view = Utils.findRequiredView(source, R.id.ll_resource_detail, "field 'llResourceDetail' and method 'onClick'");
    target.llResourceDetail = Utils.castView(view, R.id.ll_resource_detail, "field 'llResourceDetail'", LinearLayout.class);
    llResourceDetailView = view;
    // The debouncing listener ignores taps that come too quickly after the previous one, so a fast
    // double tap reaches onClick once.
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
    CheckPersonalLeaveMessageActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so the activity keeps no view references after unbinding. Callbacks
    // that run later, such as the class name response, must check for null.
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.rlClassStuCount = null;
    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_resource_size = null;
    target.tv_create_resource_date = null;
    target.tv_has_leave = null;
    target.tv_has_look = null;
    target.tv_no_leave = null;
    target.tv_no_look = null;
    target.tv_class = null;
    target.tv_all_person = null;
    target.cpv_leave = null;
    target.cpv_look = null;
    target.llResourceDetail = null;

    // The listener captured target, so it is removed to drop that reference along with the stored
    // view.
    llResourceDetailView.setOnClickListener(null);
    llResourceDetailView = null;
  }
}
