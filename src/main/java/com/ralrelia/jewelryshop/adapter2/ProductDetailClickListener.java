/*
 * Opens the product detail screen for a tapped card. It passes the card's product as a
 * Serializable under the shared data key, together with a type string that marks the mall page as
 * the origin.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class ProductDetailClickListener implements View.OnClickListener {
    final ProductCardView outer;
    final LayoutInflater inflater;

    ProductDetailClickListener(ProductCardView outer, LayoutInflater inflater) {
        this.outer = outer;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        // The product is read at click time, so the screen gets whatever product the card holds
        // when the tap happens.
        args.putSerializable("com.ralrelia.jewelryshop.Data", outer.product);
        args.putString("type", "goods_from_mall_page");
        Navigator.openProductDetail(inflater.getContext(), args);
    }
}
