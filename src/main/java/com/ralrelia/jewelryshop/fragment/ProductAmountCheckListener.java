/*
 * Checkbox listener that sets the filter's goodsAmount to 1 when checked and 0 when not, then
 * resets the product list and refreshes it with the new filter.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.CompoundButton;

final class ProductAmountCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final CategoryProductListFragment fragment;

	ProductAmountCheckListener(final CategoryProductListFragment target) {
		fragment = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		fragment.filterItem.goodsAmount = isChecked ? 1 : 0;
		fragment.resetAndRefresh();
	}
}
