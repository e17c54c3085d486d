package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Product;

/**
 * Click listener for one product row in an order: it opens that product's detail page and leaves
 * the order page open.
 */
final class OrderDetailGoodsClickListener implements View.OnClickListener {

    final OrderDetailFragment fragment;
    final Product product;

    OrderDetailGoodsClickListener(OrderDetailFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        // putSerializable requires that Product is Serializable; the product is stored under the
        // app's shared data key.
        data.putSerializable("com.ralrelia.jewelryshop.Data", product);
        // look for product from order detail
        data.putString("type", "goods_from_order_page");
        // The order detail activity is not finished here, so back returns to the order.
        Navigator.openProductDetail(fragment.getActivity(), data);
    }
}
