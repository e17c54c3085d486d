/*
 * An EditText that attaches a GroupingTextWatcher to itself from both constructors and keeps a
 * value string that setValue compares before rewriting the text.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class Blank4EditText extends EditText {
    public Blank4EditText(Context context) {
        super(context);
        addTextWatcher();
    }

    public Blank4EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    private void addTextWatcher() {
        GroupingTextWatcher watcher = new GroupingTextWatcher(this);

        addTextChangedListener(watcher);
    }

    String value;
    public String getValue() {
        return value;
    }
    public void setValue(CharSequence value) {
        // String.equals matches only another String, so a non-String CharSequence with the same
        // characters still leads to setText.
        if ((this.value == null) || (!this.value.equals(value))) {
            setText(value);
        }
    }
}
