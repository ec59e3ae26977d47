// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker with one wheel of items. An item shows its {@link IPickerViewData#getPickerViewText()},
 * or its toString() if it is no IPickerViewData. On confirm the listener gets the position of the
 * chosen item (and 0 for the second and third level, which this picker has not).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new WheelView(context);
        wheel.setItems(new String[0]);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Puts these items on the wheel, the first one chosen. */
    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        wheel.setItems(texts());
        wheel.setValue(0);
    }

    /**
     * Like the library's wheel adapter, the wheel reads the list handed to setPicker when it
     * opens, so items added to that list afterwards show too.
     */
    @Override
    public void show() {
        wheel.setItems(texts());
        super.show();
    }

    private String[] texts() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    /** With no items there is nothing chosen, and the listener is not called. */
    @Override
    protected void returnData() {
        if (options.optionsSelectListener != null && !items.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
