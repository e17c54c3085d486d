package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Product;

/**
 * Runnable that stores a loaded product on the fragment and then binds it to the views.
 */
final class ProductDetailProductRunnable implements Runnable {

    final ProductDetailFragment fragment;
    final Product product;

    ProductDetailProductRunnable(ProductDetailFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void run() {
        // The field is set first, so it already holds the new product while bindProduct runs.
        fragment.product = product;
        fragment.bindProduct(product);
    }
}
