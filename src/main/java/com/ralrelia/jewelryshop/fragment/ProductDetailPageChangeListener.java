package com.ralrelia.jewelryshop.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page listener that updates the media indicator with the selected position and the media
 * adapter's page count.
 */
final class ProductDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductDetailFragment fragment;

    ProductDetailPageChangeListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The count is read on every selection, so the indicator follows the adapter if media is
        // added or removed.
        fragment.updateIndicator(position, fragment.mediaAdapter.getCount());
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // do nothing
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // do nothing
    }
}
