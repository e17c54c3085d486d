package com.ralrelia.jewelryshop.fragment;

import android.view.ViewGroup;

import com.ralrelia.jewelryshop.BaseApplication;

/**
 * Runs after layout and sizes the state tips view to fill the space below the scroll view, plus 30
 * pixels.
 */
final class ProductDetailLayoutRunnable implements Runnable {

    final ProductDetailFragment fragment;

    ProductDetailLayoutRunnable(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int scrollViewHeight = fragment.scrollView.getHeight();
        // An unmeasured scroll view (height 0 or less) falls back to 200, which gives 230; with a
        // 1920 screen and a 1600 view, the gap is 320 and the height becomes 350.
        int subtract = scrollViewHeight <= 0
                ? 200
                : BaseApplication.getInstance().getScreenHeight() - scrollViewHeight;
        // When the scroll view is at least as tall as the screen, the tips view is left unchanged.
        if (subtract > 0) {
            ViewGroup.LayoutParams lps = fragment.stateTipsView.getLayoutParams();
            lps.height = subtract + 30;
            fragment.stateTipsView.setLayoutParams(lps);
        }
    }
}
