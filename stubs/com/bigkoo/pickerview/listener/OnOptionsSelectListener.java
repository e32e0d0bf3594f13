/*
 * Stand-in for PickerView (com.bigkoo.pickerview, not served by any registry): called with the
 * chosen position of each of the three columns when the picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
