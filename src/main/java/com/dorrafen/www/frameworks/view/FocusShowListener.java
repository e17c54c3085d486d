/*
 * Opens the DatetimeEditText's picker when the field gains focus; losing focus does nothing.
 */
package com.dorrafen.www.frameworks.view;

import android.view.View;

final class FocusShowListener implements View.OnFocusChangeListener {
    final DatetimeEditText editText;

    FocusShowListener(DatetimeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            editText.showPicker();
        }
    }
}
