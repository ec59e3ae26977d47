// Stand-in for the Android-PickerView library's wheel part (com.contrarywind, not served by any
// registry): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A vertical wheel of text items the user turns to choose one. The position of the chosen item
 * is {@link #getValue()}.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turned by dragging or flinging only, never typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /**
     * Shows these texts as the wheel's items. The chosen position stays where it still fits and
     * moves to the last item otherwise. With no texts the wheel shows one blank line.
     */
    public void setItems(String[] texts) {
        String[] shown = texts.length == 0 ? new String[]{""} : texts;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setWrapSelectorWheel(false);
    }
}
