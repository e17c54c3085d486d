/*
 * Builds, shows and returns a bottom-anchored dialog holding a NumberPicker. With a non-empty
 * numbers array, the picker steps through its entries by index; otherwise it offers plain integers
 * from 0 to defaultNumber. Each value change goes through NumberPickerListener, which reports the
 * chosen text to the TextCallback.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.TextCallback;

public final class NumberPickerDialog {

    public static Dialog showNumberPicker(final Context context, final String[] numbers, final int defaultNumber, final TextCallback listener) {
        final Dialog alertDialog = new Dialog(context, R.style.MMTheme_DataSheet);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_number_picker, null);
        // This width is far beyond any screen, so the content stretches to the dialog's full
        // width.
        view.setMinimumWidth(10000);

        final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        // Blocks focus on the picker's children, so its inner text field cannot be edited
        // directly.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if(numbers.length > 0){
            numberPicker.setDisplayedValues(numbers);
            numberPicker.setMaxValue(numbers.length - 1);
            numberPicker.setMinValue(0);
        }else{
            numberPicker.setMinValue(0);
            // Here defaultNumber is the maximum, not the selected value; the picker starts at 0.
            numberPicker.setMaxValue(defaultNumber);
        }
        numberPicker.setOnValueChangedListener(new NumberPickerListener(numbers, listener));

        final WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        alertDialog.onWindowAttributesChanged(params);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setContentView(view);
        alertDialog.show();

        return alertDialog;
    }
}
