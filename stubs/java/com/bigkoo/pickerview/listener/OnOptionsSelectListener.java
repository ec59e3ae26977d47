// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen positions when the user confirms an options picker. A picker with one wheel
 * gives 0 for the second and third.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
