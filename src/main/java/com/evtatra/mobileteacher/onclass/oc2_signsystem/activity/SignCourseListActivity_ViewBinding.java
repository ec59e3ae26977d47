/*
 * Binds SignCourseListActivity's views to its fields. The constructor looks up rl_calendar,
 * recyclerview and ll_no_data_bg under the given root and fails if any is missing or has the wrong
 * type. It also routes calendar clicks to onClick through a debouncing listener. unbind clears
 * these fields and the listener, and it may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class SignCourseListActivity_ViewBinding implements Unbinder {
  private SignCourseListActivity target;

  private View rlCalendarView;

  @UiThread
  public SignCourseListActivity_ViewBinding(SignCourseListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCourseListActivity_ViewBinding(final SignCourseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rlCalendar' and method 'onClick'");
    target.rlCalendar = Utils.castView(view, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener later.
    rlCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llNoDataBg = Utils.findRequiredViewAsType(source, R.id.ll_no_data_bg, "field 'llNoDataBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCourseListActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCalendar = null;
    target.recyclerview = null;
    target.llNoDataBg = null;

    rlCalendarView.setOnClickListener(null);
    rlCalendarView = null;
  }
}
