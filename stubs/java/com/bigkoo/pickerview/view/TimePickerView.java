// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * A picker with wheels for year, month, day, hour, minute and second; the builder's type says
 * which of them show. It starts at the time it was built. On confirm the listener gets the time
 * the wheels show (milliseconds 0); each turn of a wheel tells the change listener.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;
    private final WheelView second;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        year = addWheel(0, labels(START_YEAR, END_YEAR, "年", false), now.get(Calendar.YEAR) - START_YEAR);
        month = addWheel(1, labels(1, 12, "月", false), now.get(Calendar.MONTH));
        day = addWheel(2, labels(1, 31, "日", false), now.get(Calendar.DAY_OF_MONTH) - 1);
        hour = addWheel(3, labels(0, 23, "时", true), now.get(Calendar.HOUR_OF_DAY));
        minute = addWheel(4, labels(0, 59, "分", true), now.get(Calendar.MINUTE));
        second = addWheel(5, labels(0, 59, "秒", true), now.get(Calendar.SECOND));
        fitDays();
    }

    private WheelView addWheel(int part, String[] labels, int position) {
        WheelView wheel = new WheelView(context);
        wheel.setItems(labels);
        wheel.setValue(position);
        boolean shown = options.type != null && part < options.type.length && options.type[part];
        wheel.setVisibility(shown ? WheelView.VISIBLE : WheelView.GONE);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (picker == year || picker == month) {
                fitDays();
            }
            if (options.timeSelectChangeListener != null) {
                options.timeSelectChangeListener.onTimeSelectChanged(getTime());
            }
        });
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static String[] labels(int from, int to, String unit, boolean twoDigits) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            int value = from + i;
            labels[i] = (twoDigits && value < 10 ? "0" + value : String.valueOf(value)) + unit;
        }
        return labels;
    }

    /** Lets the day wheel offer only the days of the chosen month. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getValue(), month.getValue(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int chosen = Math.min(day.getValue(), days - 1);
        day.setItems(labels(1, days, "日", false));
        day.setValue(chosen);
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getValue(), month.getValue(), day.getValue() + 1,
                hour.getValue(), minute.getValue(), second.getValue());
        return calendar.getTime();
    }

    @Override
    protected void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }
}
