/*
 * Gives today's date as year-month-day text in the device's time zone, building a new formatter on
 * each call.
 */
package com.evtatra.mobileteacher.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZTUtils {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd", e.g. "2019-05-27".
     */
    public static String getCurrentDate2() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
