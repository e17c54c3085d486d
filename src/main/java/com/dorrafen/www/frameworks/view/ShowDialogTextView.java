/*
 * Text view that works as a drop-down: init binds it to parallel string arrays of labels and
 * values, a click opens a single-choice dialog built from them, and ItemSelectListener writes the
 * chosen label, value and index back. getText and getValue return the current label and value.
 */
package com.dorrafen.www.frameworks.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.www.frameworks.utils.ChoiceDialogs;

public class ShowDialogTextView extends TextView implements View.OnClickListener {

    private int itemsResId;
    private int valuesResId;
    private String title;

    String displayText;
    String displayValue;
    int selectedIndex;

    private AlertDialog dialog;
    private OnItemChangedListener itemChangedListener;
    private boolean ready;

    public ShowDialogTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ShowDialogTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public ShowDialogTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    private String getItemText(int resId, final int selectedIndex) {
        // Throws ArrayIndexOutOfBoundsException when the index lies outside the array.
        return getContext().getResources().getStringArray(resId)[selectedIndex];
    }

    public final void init(int itemsResId, int valuesResId, String title) {
        this.itemsResId = itemsResId;
        this.valuesResId = valuesResId;
        this.title = title;

        // Dropping the cached dialog makes the next click build one from the new resources; the
        // selection resets to the first entry.
        this.dialog = null;
        itemChangedListener = null;
        selectedIndex = 0;
        displayText = getItemText(itemsResId, selectedIndex);
        displayValue = getItemText(valuesResId, selectedIndex);

        setText(displayText);
        ready = true;
    }

    @Override
    public String getText() {
        return displayText;
    }

    public String getValue() {
        return displayValue;
    }

    @Override
    public void onClick(View view) {
        // ready is set only at the end of init, so a click before it fails instead of building a
        // dialog from resource id 0.
        if (!ready)
            throw new IllegalStateException("must call init first");
        if (dialog == null) {
            dialog = ChoiceDialogs.createChoiceDialog(getContext(), title, itemsResId, valuesResId,
                    new ItemSelectListener(this));
        }
        dialog.show();
    }

    public void setOnItemChangedListener(OnItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }

    /**
     * There is no range check: the index must be valid for both arrays or getItemText throws, and
     * init must have run first.
     */
    public void setSelection(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        displayText = getItemText(itemsResId, this.selectedIndex);
        displayValue = getItemText(valuesResId, this.selectedIndex);
        setText(displayText);
    }

    public interface OnItemChangedListener {
    }

}
