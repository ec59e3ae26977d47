// Stand-in for the CalendarView library (com.haibin.calendarview, not served by any registry): only
// the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one month as a grid of days, a week to a row starting on Sunday, under a header
 * "yyyy年M月" with buttons for the previous and the next month. It opens on today's month.
 * Tapping days picks a range: the first tap starts it, a tap on the same day or a later one ends
 * it, a tap on an earlier day starts it again there, and a tap after a finished range starts a new
 * one. The chosen days are shaded.
 */
public class CalendarView extends LinearLayout {

    /**
     * Told of each tap on a day: {@code isEnd} is false when the day starts a range and true when it
     * ends one.
     */
    public interface OnCalendarRangeSelectListener {

        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int EDGE_COLOR = Color.parseColor("#1E88E5");
    private static final int INSIDE_COLOR = Color.parseColor("#BBDEFB");

    private final TextView monthText;
    private final LinearLayout daysGrid;
    private OnCalendarRangeSelectListener listener;
    private int year;
    private int month;
    private Calendar rangeStart;
    private Calendar rangeEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = newCell("‹", 22);
        previous.setOnClickListener(v -> showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1));
        monthText = newCell("", 16);
        TextView next = newCell("›", 22);
        next.setOnClickListener(v -> showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1));
        header.addView(previous, new LayoutParams(0, dp(44), 1));
        header.addView(monthText, new LayoutParams(0, dp(44), 5));
        header.addView(next, new LayoutParams(0, dp(44), 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView cell = newCell(weekDay, 13);
            cell.setTextColor(Color.parseColor("#999999"));
            weekRow.addView(cell, new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        daysGrid = new LinearLayout(context);
        daysGrid.setOrientation(VERTICAL);
        addView(daysGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar today = java.util.Calendar.getInstance();
        showMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.listener = listener;
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        monthText.setText(year + "年" + month + "月");
        daysGrid.removeAllViews();

        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        LinearLayout row = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                // Seven equal shares, so a short last row keeps the columns lined up.
                row.setWeightSum(7);
                daysGrid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            }
            View cell;
            if (i < blanks) {
                cell = new View(getContext());
            } else {
                Calendar day = new Calendar(year, month, i - blanks + 1);
                TextView dayText = newCell(String.valueOf(day.getDay()), 15);
                dayText.setTag(day);
                dayText.setOnClickListener(v -> onDayClick((Calendar) v.getTag()));
                cell = dayText;
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        markRange();
    }

    private void onDayClick(Calendar day) {
        boolean isEnd = rangeStart != null && rangeEnd == null && day.toKey() >= rangeStart.toKey();
        if (isEnd) {
            rangeEnd = day;
        } else {
            rangeStart = day;
            rangeEnd = null;
        }
        markRange();
        if (listener != null) {
            listener.onCalendarRangeSelect(day, isEnd);
        }
    }

    /** Shades the shown days that lie in the chosen range; its first and last day are darker. */
    private void markRange() {
        for (int r = 0; r < daysGrid.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) daysGrid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Object tag = row.getChildAt(c).getTag();
                if (!(tag instanceof Calendar)) {
                    continue;
                }
                TextView cell = (TextView) row.getChildAt(c);
                int key = ((Calendar) tag).toKey();
                boolean edge = rangeStart != null && (key == rangeStart.toKey()
                        || rangeEnd != null && key == rangeEnd.toKey());
                boolean inside = rangeStart != null && rangeEnd != null
                        && key > rangeStart.toKey() && key < rangeEnd.toKey();
                cell.setBackgroundColor(edge ? EDGE_COLOR : inside ? INSIDE_COLOR : Color.TRANSPARENT);
                cell.setTextColor(edge ? Color.WHITE : TEXT_COLOR);
            }
        }
    }

    private TextView newCell(String text, int textSizeSp) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(TEXT_COLOR);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return cell;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
