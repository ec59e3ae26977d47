/*
 * Connects the date screen's fields to views in its layout and routes the confirm button to the
 * screen's onClick. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each view is looked up by id and cast to its field's
 * type. unbind reverses this: it nulls every field, removes the click listener and rejects a
 * second call.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evtatra.mobileteacher.R;

public class LeaveChooseDateActivity_ViewBinding implements Unbinder {
    private LeaveChooseDateActivity target;

    /**
     * The confirm view is kept here so unbind can still detach its listener after the target's
     * fields have been nulled.
     */
    private View tvConfirmView;

    @UiThread
    public LeaveChooseDateActivity_ViewBinding(LeaveChooseDateActivity target) {
        // Searching the decor view needs the activity's layout to be set first, because each
        // required lookup fails if its id is not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveChooseDateActivity_ViewBinding(final LeaveChooseDateActivity target, View source) {
        this.target = target;

        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
        target.viewDateLine = Utils.findRequiredView(source, R.id.view_date_line, "field 'viewDateLine'");
        target.rlLeaveDate = Utils.findRequiredViewAsType(source, R.id.rl_leave_date, "field 'rlLeaveDate'", RelativeLayout.class);
        View view;
        // One lookup serves both the field and the click method. The description names both, so a
        // missing id reports both in its error.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The debouncing listener filters rapid repeated taps before calling doClick, so one burst
        // of taps leads to a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onClick's switch sees R.id.tv_confirm.
                target.onClick(p0);
            }

        });

        target.wvLeaveHour = Utils.findRequiredViewAsType(source, R.id.wv_leave_hour, "field 'wvLeaveHour'", WheelView.class);
        target.wvLeaveMinute = Utils.findRequiredViewAsType(source, R.id.wv_leave_minute, "field 'wvLeaveMinute'", WheelView.class);
        target.llLeaveChooseTime = Utils.findRequiredViewAsType(source, R.id.ll_leave_choose_time, "field 'llLeaveChooseTime'", LinearLayout.class);
        target.llLeaveChooseTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_leave_choose_time_line, "field 'llLeaveChooseTimeLine'", LinearLayout.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.tvLeaveDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_leave_date_end, "field 'tvLeaveDateEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveChooseDateActivity target = this.target;
        // Calling unbind twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalendarView = null;
        target.tvLeaveDate = null;
        target.viewDateLine = null;
        target.rlLeaveDate = null;
        target.tvConfirm = null;
        target.wvLeaveHour = null;
        target.wvLeaveMinute = null;
        target.llLeaveChooseTime = null;
        target.llLeaveChooseTimeLine = null;
        target.calendarLayout = null;
        target.tvLeaveDateEnd = null;

        // Removing the listener drops the anonymous listener's hold on the activity, which it
        // captured as target.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
