/*
 * Returns fixed app build facts: the debug flag comes from the generated BuildConfig, while
 * package name, version name, version code and flavor are hard-coded values.
 */
package com.evtatra.mobileteacher.other;

import com.evtatra.mobileteacher.BuildConfig;

/**
 * desc   : 获取 App 配置相关信息
 */
public final class AppConfig {

    /**
     * 是否为 Debug 版本
     */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        return "com.evtatra.mobileteacher";
    }

    public static String getVersionName() {
        return "5.7.0";
    }

    public static int getVersionCode() {
        return 5700;
    }

    public static String getProductFlavors() {
        return "baidu";
    }

}
