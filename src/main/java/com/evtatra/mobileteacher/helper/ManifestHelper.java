/*
 * Reads values by key from the application's manifest meta-data bundle. getMetaData fetches the
 * bundle through the PackageManager and falls back to an empty Bundle when the package lookup
 * fails or no meta-data exists, so callers never receive null. checkMetaData throws
 * IllegalArgumentException when the key is absent, and each typed accessor goes through it, while
 * contains only tests for presence.
 */
package com.evtatra.mobileteacher.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestHelper {

    private static Bundle getMetaData(Context context) {
        Bundle bundle;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData may be null when the manifest declares none; substituting an empty Bundle
            // lets containsKey run without a null check.
            bundle = applicationInfo.metaData != null ? applicationInfo.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static Bundle checkMetaData(Context context, String key) {
        Bundle bundle = getMetaData(context);
        boolean exists = bundle.containsKey(key);
        if (!exists) {
            throw new IllegalArgumentException("are you ok?");
        }
        return bundle;
    }

    /**
     * Unlike the accessors below, this returns false for a missing key instead of throwing.
     */
    public static boolean contains(Context context, String key) {
        return getMetaData(context).containsKey(key);
    }

    public static Object get(Context context, String key) {
        return checkMetaData(context, key).get(key);
    }

    public static String getString(Context context, String key) {
        return checkMetaData(context, key).getString(key);
    }

    public static boolean getBoolean(Context context, String key) {
        // The typed Bundle getters return a default (false, 0 or null) when the stored value has a
        // different type, so a key that is present but of the wrong type raises no exception here.
        return checkMetaData(context, key).getBoolean(key);
    }

    public static int getInt(Context context, String key) {
        return checkMetaData(context, key).getInt(key);
    }

    public static long getLong(Context context, String key) {
        return checkMetaData(context, key).getLong(key);
    }

    public static float getFloat(Context context, String key) {
        return checkMetaData(context, key).getFloat(key);
    }

    public static double getDouble(Context context, String key) {
        return checkMetaData(context, key).getDouble(key);
    }

}
