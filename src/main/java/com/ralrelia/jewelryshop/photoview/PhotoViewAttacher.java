package com.ralrelia.jewelryshop.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView a zoom scale and a tap listener: a single tap is reported to the
 * OnViewTapListener, a double tap switches between the minimum and the medium scale.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 2.0f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;

    /**
     * Told about a single tap on the view.
     */
    public interface OnViewTapListener {
        void onViewTap(View view);
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;
    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private float scale = DEFAULT_MIN_SCALE;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.gestureDetector = new GestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener(this);
    }

    public final float getMinimumScale() {
        return minScale;
    }

    public final float getMediumScale() {
        return midScale;
    }

    public final float getMaximumScale() {
        return maxScale;
    }

    public final float getScale() {
        return scale;
    }

    /**
     * Scales the image about its centre; the value is kept within the minimum and maximum scale.
     */
    public final void setScale(float newScale) {
        scale = Math.max(minScale, Math.min(maxScale, newScale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public final void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public final OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        setScale(scale < midScale ? midScale : minScale);
        return true;
    }
}
