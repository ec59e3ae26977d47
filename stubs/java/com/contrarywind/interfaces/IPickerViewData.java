// Stand-in for the Android-PickerView library's wheel part (com.contrarywind, not served by any
// registry): only the members this app calls.
package com.contrarywind.interfaces;

/**
 * An item of a picker: the text a wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
