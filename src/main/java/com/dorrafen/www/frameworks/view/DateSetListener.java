/*
 * Date-set callback that formats the picker's date as year-month-day with a two-digit month and
 * day, writes it to the DatetimeEditText and dismisses the field's dialog.
 */
package com.dorrafen.www.frameworks.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatetimeEditText editText;

    DateSetListener(DatetimeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The values are read back from the picker, not taken from the callback arguments; the
        // month is zero-based, hence the +1.
        final String date = view.getYear() + "-"
                + String.format("%02d", (view.getMonth() + 1)) + "-"
                + String.format("%02d", view.getDayOfMonth());
        editText.setText(date);
        editText.datePickerDialog.dismiss();
    }
}
