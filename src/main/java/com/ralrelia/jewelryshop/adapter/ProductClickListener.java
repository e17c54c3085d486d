/*
 * Opens the product detail screen on click. The product goes under the shared data key, along with
 * a fixed type string, and the adapter's inflater context serves as the Context.
 */
package com.ralrelia.jewelryshop.adapter;

import android.os.Bundle;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Product;

final class ProductClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final Product product;

	ProductClickListener(ProductListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View view) {
		Bundle data = new Bundle();
		data.putSerializable("com.ralrelia.jewelryshop.Data", product);
		data.putString("type", "goods_from_mall_page");
		Navigator.openProductDetail(adapter.getInflater().getContext(), data);
	}
}
