package com.ralrelia.jewelryshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelia.jewelryshop.BaseApplication;

/**
 * Touch listener on the product scroll view that shows or hides the back-to-top button by how far
 * the view is scrolled.
 */
final class ProductDetailTouchListener implements View.OnTouchListener {

    final ProductDetailFragment fragment;

    ProductDetailTouchListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // show the back-to-top button once scrolled past one and a half screen heights
                if (view.getScrollY() >= BaseApplication.getInstance().getScreenHeight() / 2 * 3) {
                    fragment.backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.backToTopButton.setVisibility(View.GONE);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls normally.
        return false;
    }
}
