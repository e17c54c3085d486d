/*
 * Dialog button handler that closes the date dialog, empties the DatetimeEditText, and then
 * notifies the field's cancel listener if one is set.
 */
package com.dorrafen.www.frameworks.view;

import android.content.DialogInterface;

final class ClearClickListener implements DialogInterface.OnClickListener {
    final DatetimeEditText editText;

    ClearClickListener(DatetimeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        editText.setText("");
        if (this.editText.cancelListener != null) {
            this.editText.cancelListener.onCancel();
        }
    }
}
