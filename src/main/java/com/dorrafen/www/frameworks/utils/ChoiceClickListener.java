/*
 * Turns a click on item i of a choice dialog into a label and a value. Both are read at index i
 * from two string-array resources and passed to the listener together with i.
 */
package com.dorrafen.www.frameworks.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Click event listener for choice dialog
 *
 */
final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final int labelsRes;
    final int valuesRes;
    final ChoiceDialogs.ChoiceListener listener;

    ChoiceClickListener(Context context, int labelsRes, int valuesRes, ChoiceDialogs.ChoiceListener listener) {
        this.context = context;
        this.labelsRes = labelsRes;
        this.valuesRes = valuesRes;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both arrays are read again on every click; the values array must be at least as long as
        // the labels array, or a click throws ArrayIndexOutOfBoundsException.
        String label = context.getResources().getStringArray(labelsRes)[i];
        String value = context.getResources().getStringArray(valuesRes)[i];
        if (listener != null) {
            listener.onChoice(i, label, value);
        }
    }
}
