package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Buy button handler: goes on to checkout.
 */
final class ProductDetailClickListener implements View.OnClickListener {

    /**
     * The product detail fragment whose buyProduct method runs when the button is clicked.
     */
    final ProductDetailFragment fragment;

    ProductDetailClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is handed straight to the fragment's buyProduct, with no checks here.
        fragment.buyProduct();
    }
}
