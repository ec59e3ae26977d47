// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen time when the user confirms a time picker.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
