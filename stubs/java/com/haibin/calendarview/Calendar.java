// Stand-in for the CalendarView library (com.haibin.calendarview, not served by any registry): only
// the members this app calls.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * One day of the calendar: year, month (1 to 12) and day of the month.
 */
public class Calendar implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** The month, 1 for January. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A number that orders days in time, e.g. 20240307. */
    int toKey() {
        return year * 10000 + month * 100 + day;
    }
}
