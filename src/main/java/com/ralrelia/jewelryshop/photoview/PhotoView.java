/*
 * Hands all scale and tap handling to one PhotoViewAttacher. Every constructor leads to the
 * three-argument one, which creates the attacher.
 */
package com.ralrelia.jewelryshop.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a zoom scale and a tap listener, both kept by its PhotoViewAttacher.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher sets itself as this view's touch listener, so setting another touch
        // listener later would stop the taps and zoom.
        attacher = new PhotoViewAttacher(this);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public float getMinimumScale() {
        return attacher.getMinimumScale();
    }

    public float getMaximumScale() {
        return attacher.getMaximumScale();
    }

    /**
     * The attacher keeps the value between the minimum and maximum scale, so getScale may differ
     * from what was passed.
     */
    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }
}
