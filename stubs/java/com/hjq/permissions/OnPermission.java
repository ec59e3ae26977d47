// Stand-in for the com.hjq.permissions library (not served by any registry): only the members this
// app calls.
package com.hjq.permissions;

import java.util.List;

/** Outcome of {@link XXPermissions#request}. */
public interface OnPermission {

    /**
     * Some or all of the permissions are granted.
     *
     * @param granted the granted permissions
     * @param isAll   whether every requested permission is granted
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Some of the permissions are denied.
     *
     * @param denied the denied permissions
     * @param quick  whether one of them is denied for good ("don't ask again"), so only the
     *               settings page can grant it
     */
    void noPermission(List<String> denied, boolean quick);
}
