package com.evtatra.mobileteacher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evtatra.mobileteacher";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 5700;
  public static final String VERSION_NAME = "5.7.0";
  public static final String BUGLY_ID = "请自行替换 Bugly 上面的 AppID";
}
