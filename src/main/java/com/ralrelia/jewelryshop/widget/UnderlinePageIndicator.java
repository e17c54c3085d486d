/*
 * Draws the underline from currentPage and positionOffset, which onPageScrolled updates as the
 * pager moves. The view takes the pager's page-change listener slot and forwards every event to an
 * optional second listener. Fading uses posted tasks: fadeStartRunnable is posted after fadeDelay
 * once the pager comes to rest, and removed as soon as the pager moves between pages. Only
 * currentPage is kept across a save and restore of instance state.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the current page's share of the width. With fading on, the line fades out once
 * the pager rests and shows again as soon as it is scrolled.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {
    /**
     * Frame length used to turn fadeLength into a number of steps.
     */
    private static final int FADE_FRAME_MS = 30;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean fadeEnabled;
    int fadeStep;
    private int fadeDelay = 300;
    private int fadeLength = 400;
    final Runnable fadeRunnable = new FadeRunnable(this);
    private final Runnable fadeStartRunnable = new FadeStartRunnable(this);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int scrollState;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default underline colour until setSelectedColor replaces it.
        paint.setColor(0xFFD32F2F);
        updateFadeStep();
    }

    private void updateFadeStep() {
        // 255 divided by the number of 30 ms frames in fadeLength, with at least one frame. The
        // default 400 ms gives 400 / 30 = 13 frames and 255 / 13 = 19. Any length under 60 ms
        // gives one frame and a step of 255.
        fadeStep = 0xFF / Math.max(1, fadeLength / FADE_FRAME_MS);
    }

    public void setFades(boolean fades) {
        // Acting only on a change keeps repeated calls from posting the start task again.
        if (fades != fadeEnabled) {
            fadeEnabled = fades;
            if (fades) {
                post(fadeStartRunnable);
            } else {
                removeCallbacks(fadeStartRunnable);
                // Turning fading off cancels any pending start and restores full opacity at once.
                paint.setAlpha(0xFF);
                invalidate();
            }
        }
    }

    public void setFadeLength(int length) {
        fadeLength = length;
        updateFadeStep();
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
        post(fadeStartRunnable);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // With no pages there is nothing to draw, and this also avoids dividing by zero below.
        if (count == 0) {
            return;
        }
        // Each page owns an equal share of the inner width, and the line moves by whole and
        // fractional pages. For 300 px, no padding and 3 pages, each page is 100 px, so page 1
        // with offset 0.5 draws from 150 to 250.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        if (fadeEnabled) {
            // A non-zero pixel offset means the pager sits between pages, so any pending fade is
            // cancelled and the line is shown fully.
            if (positionOffsetPixels > 0) {
                removeCallbacks(fadeStartRunnable);
                paint.setAlpha(0xFF);
            } else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(fadeStartRunnable, fadeDelay);
            }
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll, onPageScrolled already tracks the position. Only a selection made while
        // idle, which brings no scroll callbacks, moves the line here and runs the start task
        // directly instead of posting it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
            fadeStartRunnable.run();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // positionOffset is not saved, so after a restore the line sits exactly on the saved page.
        currentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPage = currentPage;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then
         * currentPage. The byte parameter only tells this constructor apart from the other one.
         */
        SavedState(Parcel in, byte unused) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
