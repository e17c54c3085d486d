/*
 * Choice-dialog callback that stores the chosen index, value and label into a ShowDialogTextView
 * and shows the label.
 */
package com.dorrafen.www.frameworks.view;

import com.dorrafen.www.frameworks.utils.ChoiceDialogs;

final class ItemSelectListener implements ChoiceDialogs.ChoiceListener {
    final ShowDialogTextView textView;

    ItemSelectListener(ShowDialogTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onChoice(int index, String item, String itemValue) {
        // Writes the package-private fields directly, so getText and getValue return the new
        // choice at once.
        this.textView.selectedIndex = index;
        this.textView.displayValue = itemValue;
        this.textView.displayText = item;
        this.textView.setText(this.textView.displayText);
    }
}
