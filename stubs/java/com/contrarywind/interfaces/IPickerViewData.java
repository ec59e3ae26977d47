// Stand-in for the com.contrarywind Android-PickerView library (not served by any registry): only the members this app calls.
package com.contrarywind.interfaces;

/**
 * An item of a picker: the picker shows getPickerViewText() for each row.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
