// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Told the time the wheels show each time the user turns one of them, before any confirm.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
