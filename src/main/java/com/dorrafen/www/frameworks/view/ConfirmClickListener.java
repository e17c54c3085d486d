/*
 * Dialog confirm handler that reads the picker's current date, writes it into the DatetimeEditText
 * as year-month-day, notifies the field's date-set listener, and closes the dialog.
 */
package com.dorrafen.www.frameworks.view;

import android.content.DialogInterface;
import android.widget.DatePicker;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DatetimeEditText editText;

    ConfirmClickListener(DatetimeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final DatePicker datePicker = editText.datePickerDialog
                .getDatePicker();
        // DatePicker months are zero-based, hence the +1; %02d pads to two digits, so month index
        // 0 and day 5 give "01" and "05".
        final String date = datePicker.getYear()
                + "-"
                + String.format("%02d", (datePicker.getMonth() + 1))
                + "-"
                + String.format("%02d",
                datePicker.getDayOfMonth());
        editText.setText(date);
        if (editText.dateSetListener != null) {
            editText.dateSetListener.onDateSet(date);
        }
        dialog.dismiss();
    }
}
