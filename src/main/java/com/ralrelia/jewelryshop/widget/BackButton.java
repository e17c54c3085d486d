/*
 * Makes an image view act as a back arrow: the constructor installs a BackClickListener built with
 * this button. It keeps the constructor's context in a package-visible field.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A back arrow that finishes its Activity when tapped.
 */
public class BackButton extends ImageView {
    final Context context;

    public BackButton(Context context) {
        this(context, null);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(new BackClickListener(this));
    }
}
