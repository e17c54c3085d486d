/*
 * Date picker dialog for a DatetimeEditText that keeps a fixed title and keeps the soft keyboard
 * hidden when it opens.
 */
package com.dorrafen.www.frameworks.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.DatePicker;

final class DatetimePickerDialog extends DatePickerDialog {
    final DatetimeEditText editText;

    DatetimePickerDialog(DatetimeEditText editText, Context context,
                         OnDateSetListener callBack, int year, int monthOfYear,
                         int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        this.editText = editText;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("选择时间");
        // Stops the soft keyboard from appearing when the dialog window first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        // Set again after super, so any title change the base class makes on each date change is
        // replaced by the fixed title.
        setTitle("选择时间");
    }
}
