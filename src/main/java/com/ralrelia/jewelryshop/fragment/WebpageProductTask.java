/*
 * Runnable that asks the webpage fragment to share the captured product when run, so the share can
 * be posted.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Product;

final class WebpageProductTask implements Runnable {
    final WebpageFragment fragment;
    final Product product;

    WebpageProductTask(WebpageFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void run() {
        fragment.shareProduct(product);
    }
}
