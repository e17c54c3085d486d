/*
 * Copies the card's check box state into the product's isSelected flag on click, and reports the
 * new state to checkListener when one is set.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;
import android.widget.CheckBox;

final class ProductCheckListener implements View.OnClickListener {
    final ProductCardView outer;

    ProductCheckListener(ProductCardView outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        // By the time the click arrives, the box already shows its toggled state, and that state
        // is what gets stored.
        boolean isChecked = ((CheckBox) v).isChecked();
        outer.product.isSelected = isChecked;
        if (outer.checkListener != null) {
            outer.checkListener.onProductToggled(outer.product, isChecked);
        }
    }
}
