package com.evtatra.mobileteacher.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Seconds as "HH:mm:ss", e.g. 1530 gives "00:25:30". Hours are not wrapped at 24, and a
     * negative count shows as "00:00:00".
     */
    public static String secToFormatTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Epoch milliseconds (as text) to "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String timeStamp2Date(String millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(Long.parseLong(millis)));
    }
}
