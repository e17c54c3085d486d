package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Back-to-top button handler.
 */
final class ProductDetailClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ProductDetailClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // scroll to top
        fragment.scrollToTop();
    }
}
