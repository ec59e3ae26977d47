/*
 * Connects the activity's layout views to its annotated fields and routes calendar clicks to
 * onClick, then undoes this in unbind. Required views are looked up by id and cast to the field
 * type.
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

public class SignCourseList2Activity_ViewBinding implements Unbinder {
  private SignCourseList2Activity target;

  private View rlCalendarView;

  @UiThread
  public SignCourseList2Activity_ViewBinding(SignCourseList2Activity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCourseList2Activity_ViewBinding(final SignCourseList2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'rlCalendar' and method 'onClick'");
    target.rlCalendar = Utils.castView(view, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
    rlCalendarView = view;
    // The debouncing listener drops rapid repeat taps before calling target.onClick.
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
    SignCourseList2Activity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCalendar = null;
    target.recyclerview = null;
    target.llNoDataBg = null;

    // The listener is removed so the calendar view no longer refers back to the activity.
    rlCalendarView.setOnClickListener(null);
    rlCalendarView = null;
  }
}
