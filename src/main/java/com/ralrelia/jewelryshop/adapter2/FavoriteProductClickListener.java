/*
 * Opens product detail for a favorite row, passing a new Product whose goodsId is copied from the
 * item's gId.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Product;

final class FavoriteProductClickListener implements View.OnClickListener {
    final FavoriteProductItem item;
    final LayoutInflater inflater;

    FavoriteProductClickListener(FavoriteProductItem adapter,
            LayoutInflater inflater) {
        this.item = adapter;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View view) {
        // A fresh Product is built instead of passing favoriteItem, and goodsId is the only field
        // this code fills in before it goes under the Data key.
        Product product = new Product();
        product.goodsId = item.favoriteItem.gId;
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.ralrelia.jewelryshop.Data", product);
        Navigator.openProductDetail(inflater.getContext(), arguments);
    }
}
