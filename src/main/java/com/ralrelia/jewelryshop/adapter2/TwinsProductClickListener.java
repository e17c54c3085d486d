/*
 * Opens product detail for one half of a two-product row, sending the Product under the Data key
 * and type goods_from_mall_page.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Product;

/**
 * context comes from the row's inflater at bind time, not from the clicked view.
 */
final class TwinsProductClickListener implements View.OnClickListener {
    final Product product;
    final TwinsProductItem adapter;
    final Context context;

    TwinsProductClickListener(TwinsProductItem adapter, Product product,
            Context context) {
        this.adapter = adapter;
        this.product = product;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.ralrelia.jewelryshop.Data", product);
        bundle.putString("type", "goods_from_mall_page");
        Navigator.openProductDetail(context, bundle);
    }
}
