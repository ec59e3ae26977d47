// Stand-in for the com.hjq.widget library (not served by any registry): only the members this app calls.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Clickable settings row: a horizontal, vertically centred row holding the views declared in it.
 */
public class SettingBar extends LinearLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
    }
}
