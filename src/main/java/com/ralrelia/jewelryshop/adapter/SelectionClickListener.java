/*
 * Handles a click on a product checkbox. It reads the state the click left the box in, stores it
 * in the product's selected flag, and passes the product and state to the adapter's listener when
 * one is set.
 */
package com.ralrelia.jewelryshop.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ralrelia.jewelryshop.model.Product;

final class SelectionClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final Product product;

	SelectionClickListener(ProductListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		CheckBox checkbox = (CheckBox) v;
		boolean isChecked = checkbox.isChecked();
		product.isSelected = isChecked;
		if (adapter.selectionListener != null)
			adapter.selectionListener.onProductToggled(product, isChecked);
	}
}
