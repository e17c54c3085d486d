/*
 * Forwards a tap on a product's share area to the TwinsProductItem's ProductListener through
 * onProductSelected.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

import com.ralrelia.jewelryshop.model.Product;

final class ProductAddClickListener implements View.OnClickListener {
    final Product product;
    final TwinsProductItem adapter;

    ProductAddClickListener(TwinsProductItem adapter, Product product) {
        this.product = product;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so setListener may be called after binding; with
        // none set, the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.onProductSelected(product);
        }
    }
}
