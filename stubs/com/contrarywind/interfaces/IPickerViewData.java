/*
 * Stand-in for PickerView (com.contrarywind, not served by any registry): an item that a picker
 * wheel shows by its text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
