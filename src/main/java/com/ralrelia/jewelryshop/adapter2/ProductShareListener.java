package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

/**
 * Forwards a share tap to shareListener. Does nothing when none is set.
 */
final class ProductShareListener implements View.OnClickListener {
    final ProductCardView outer;

    ProductShareListener(ProductCardView outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        if (outer.shareListener != null) {
            outer.shareListener.onProductSelected(outer.product);
        }
    }
}
