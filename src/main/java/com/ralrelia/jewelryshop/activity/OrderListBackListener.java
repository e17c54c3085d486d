/*
 * Click handler that sends a tap on the order list's back control to the activity's onBackPressed,
 * so it acts like the system back key.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

final class OrderListBackListener implements View.OnClickListener {
	OrderListBackListener(OrderListActivity activity) {
		this.activity = activity;
	}

	final OrderListActivity activity;

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
