/*
 * Gates Log.d output behind a static debug switch in debugger, and asks the application singleton
 * to set up its network interfaces in initNet.
 */
package com.evtatra.mobileteacher.utils;

import android.util.Log;

import com.evtatra.mobileteacher.common.MyApplication;

public class NetUtil {

    public static String TAG = NetUtil.class.getSimpleName();

    private static boolean DEBUGGER = true;

    public static void debugger(String verbose, String logcatInfo) {
        if (DEBUGGER) {
            Log.d(verbose, logcatInfo);
        }
    }

    public static void initNet() {
        MyApplication.getInstance().initInterfaces();
    }
}
