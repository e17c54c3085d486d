/*
 * Regroups a Blank4EditText's content into blocks of four characters separated by spaces, and
 * stores the text without spaces in the field's value.
 */
package com.dorrafen.www.frameworks.view;

import android.text.Editable;
import android.text.TextWatcher;

final class GroupingTextWatcher implements TextWatcher {
    final Blank4EditText editText;

    GroupingTextWatcher(Blank4EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignore
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Four characters or fewer need no grouping, so the text is stored in value as typed.
        if (s.length() <= 4) {
            this.editText.value = s.toString();
            return;
        }
        String text = s.toString().replace(" ", "");
        // The setText below fires this watcher again; the stripped text then equals value, so this
        // return ends the recursion.
        if (text.equals(this.editText.value)) {
            return;
        }
        StringBuilder result = new StringBuilder();
        // Example: "1234567890" gives turns 2, the loop builds "1234 5678", and the remainder step
        // appends " 90".
        int turns = text.length() / 4;
        for (int i = 0; i < turns; i++) {
            if (i != 0) {
                result.append(" ");
            }
            result.append(text.substring(i * 4, (i + 1) * 4));
        }
        if (text.length() % 4 != 0) {
            result.append(" ");
            result.append(text.substring(turns * 4));
        }
        this.editText.value = text;
        this.editText.setText(result);
        // Moves the cursor to the end after the text is replaced.
        this.editText.setSelection(this.editText.getText().length());
    }
}
