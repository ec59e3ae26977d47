/*
 * Lets the user pick a date range on a calendar and returns it to the calling screen. The
 * calendar's range callback fills start and end as zero-padded year-month-day strings and shows
 * readable versions in two labels. Tapping confirm adds times to these (midnight for the start,
 * 23:59 for the end), puts them in the result intent and closes the screen. Picking a new start
 * clears any earlier end, so an end date is sent only after a second tap completes the range.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;

/**
 * @description:选择开始结束日期页面
 */
public class LeaveChooseDateActivity extends MyActivity implements CalendarView.OnCalendarRangeSelectListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.tv_leave_date_end)
    TextView tvLeaveDateEnd;
    @BindView(R.id.view_date_line)
    View viewDateLine;
    @BindView(R.id.rl_leave_date)
    RelativeLayout rlLeaveDate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_leave_hour)
    WheelView wvLeaveHour;
    @BindView(R.id.wv_leave_minute)
    WheelView wvLeaveMinute;
    @BindView(R.id.ll_leave_choose_time)
    LinearLayout llLeaveChooseTime;
    @BindView(R.id.ll_leave_choose_time_line)
    LinearLayout llLeaveChooseTimeLine;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    /**
     * startDate and endDate hold the readable label text, while start and end hold the padded text
     * that is returned to the caller.
     */
    String startDate, endDate;
    String start, end;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_choose_date;
    }

    @Override
    protected void initView() {
        // Without this registration, calendar taps never reach onCalendarRangeSelect, and start
        // and end stay null.
        mCalendarView.setOnCalendarRangeSelectListener(this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //将选中的日期传到上一级页面
                Intent intent = new Intent();
                // If nothing was picked, start is null and no startDate extra is added. An empty
                // end is skipped the same way, so the caller may get neither extra.
                if (start != null)
                    intent.putExtra("startDate", start + " 00:00:00");
                if (end != null && !end.equals("")) {
                    intent.putExtra("endDate", end + " 23:59:00");
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Nothing is done for out-of-range picks, so the current selection fields are left as they
     * were.
     */
    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        if (!isEnd) {
            // The month is padded to two digits, so 3 becomes "-03" while 11 stays "-11". The day
            // below is padded the same way.
            if (calendar.getMonth() < 10)
                start = calendar.getYear() + "-0" + calendar.getMonth();
            else
                start = calendar.getYear() + "-" + calendar.getMonth();
            if (calendar.getDay() < 10)
                start += "-0" + calendar.getDay();
            else
                start += "-" + calendar.getDay();
            // The label uses unpadded numbers with 年/月/日, so month 3 shows as "3月" rather than
            // "03".
            startDate = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
            tvLeaveDate.setText(startDate);
            tvLeaveDateEnd.setText("");

            // Resetting end here keeps a previous range's end from being returned together with a
            // new start.
            endDate = "";
            end = "";
        } else {
            // This branch fills end with the same padding rules, for the second tap of a range.
            if (calendar.getMonth() < 10)
                end = calendar.getYear() + "-0" + calendar.getMonth();
            else
                end = calendar.getYear() + "-" + calendar.getMonth();
            if (calendar.getDay() < 10)
                end += "-0" + calendar.getDay();
            else
                end += "-" + calendar.getDay();
            endDate = calendar.getYear()+ "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";

            // The end label is prefixed with "~ " so it reads as the tail of the range shown next
            // to the start label.
            tvLeaveDateEnd.setText("~ " + endDate);
        }

    }
}
