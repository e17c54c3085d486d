package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The text action at the right of a screen header; it keeps a head-action listener.
 */
public class ActionTextView extends TextView {
    View.OnClickListener headActionListener;

    public ActionTextView(Context context) {
        this(context, null);
    }

    public ActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(this));
    }

    public void setOnHeadActionListener(View.OnClickListener listener) {
        headActionListener = listener;
    }
}
