// Stand-in for the com.hjq.permissions library (not served by any registry): only the members this
// app calls.
package com.hjq.permissions;

import android.Manifest;

/** Permission names. */
public final class Permission {

    private Permission() {}

    /** Permissions requested together. */
    public static final class Group {

        private Group() {}

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
