/*
 * Runnable that asks BaseFragment to share the captured product's link when it runs, so the share
 * can be posted.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Product;

final class ProductTask implements Runnable{
    final BaseFragment fragment;
    final Product product;

    ProductTask(BaseFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void run() {
        fragment.shareProductLink(product);
    }
}
