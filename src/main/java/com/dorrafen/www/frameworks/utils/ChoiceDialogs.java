package com.dorrafen.www.frameworks.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialog helper.
 *
 */
public final class ChoiceDialogs {
    /**
     * Create choice dialog
     *
     * @param context
     * @param title
     * @param labelsRes
     * @param valuesRes
     * @param listener
     * @return
     */
    public static AlertDialog createChoiceDialog(Context context, CharSequence title, int labelsRes, int valuesRes, final ChoiceListener listener) {
        AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(context);
        // Labels and values are separate array resources paired by index, so the values array must
        // be at least as long as the labels array.
        choiceBuilder.setItems(labelsRes, new ChoiceClickListener(context, labelsRes, valuesRes, listener));
        choiceBuilder.setTitle(title);
        return choiceBuilder.create();
    }

    /**
     * Receives the clicked index together with the label and value at that index.
     */
    public interface ChoiceListener {
        public void onChoice(int index, String label, String value);
    }
}
