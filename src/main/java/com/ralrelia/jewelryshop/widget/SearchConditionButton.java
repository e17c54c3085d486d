package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.TextCallback;

/**
 * Shows the chosen value of one search condition (key); a tap opens the tag picker over its
 * values, and each choice is shown and reported to the ConditionChangeListener with the key.
 */
public class SearchConditionButton extends TextView implements View.OnClickListener, TextCallback {

    public interface ConditionChangeListener {
        void onConditionChanged(String key, String value);
    }

    private String[] data = new String[0];
    private String key;
    private String selection;
    private ConditionChangeListener itemListener;

    public SearchConditionButton(Context context) {
        this(context, null);
    }

    public SearchConditionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setData(String[] items) {
        data = items == null ? new String[0] : items;
    }

    public String[] getData() {
        return data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setSelection(String value) {
        selection = value;
    }

    public String getSelection() {
        return selection;
    }

    public void setItemListener(ConditionChangeListener listener) {
        itemListener = listener;
    }

    /**
     * Shows the selection, or the no-limit label when nothing is chosen.
     */
    public void refresh() {
        if (selection == null || selection.length() == 0) {
            setText(R.string.label_no_limit);
        } else {
            setText(selection);
        }
    }

    /**
     * Clears the selection without telling the listener.
     */
    public void reset() {
        selection = null;
        refresh();
    }

    @Override
    public void onClick(View v) {
        TagPickerDialog.showTagPicker(getContext(), data, selection, this);
    }

    @Override
    public void onTextEntered(String content) {
        selection = content;
        refresh();
        if (itemListener != null) {
            itemListener.onConditionChanged(key, content);
        }
    }
}
