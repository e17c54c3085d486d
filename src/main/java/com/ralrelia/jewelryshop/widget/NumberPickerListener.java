/*
 * Turns a NumberPicker change into text for a TextCallback: the entry at the new index when a
 * labels array is present, otherwise the index as a string, so index 3 gives "3".
 */
package com.ralrelia.jewelryshop.widget;

import android.widget.NumberPicker;

import com.ralrelia.jewelryshop.listener.TextCallback;

final class NumberPickerListener implements NumberPicker.OnValueChangeListener {
    final String[] numbers;
    final TextCallback listener;

    NumberPickerListener(final String[] numbers, final TextCallback listener) {
        this.numbers = numbers;
        this.listener = listener;
    }

    @Override
    public final void onValueChange(final NumberPicker numberPicker, final int index1, final int index2) {
        final String value = numbers != null && numbers.length > 0 ? numbers[index2] : String.valueOf(index2);

        if (listener != null) {
            listener.onTextEntered(value);
        }
    }
}
