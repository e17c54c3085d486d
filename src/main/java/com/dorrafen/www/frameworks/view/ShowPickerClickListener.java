/*
 * Click handler that opens the DatetimeEditText's date picker on every click.
 */
package com.dorrafen.www.frameworks.view;

import android.view.View;

final class ShowPickerClickListener implements View.OnClickListener {
    final DatetimeEditText editText;

    ShowPickerClickListener(DatetimeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.showPicker();
    }
}
