/*
 * Opens the detail screen for one order when its row is clicked. The order goes into a new Bundle
 * as a serializable value under the shared data key and is passed with the stored context.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Order;

final class OrderClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final Order order;
	final Context context;

	OrderClickListener(OrderAdapter adapter, Order order,
			Context context) {
		this.adapter = adapter;
		this.order = order;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		Bundle data = new Bundle();
		data.putSerializable("com.ralrelia.jewelryshop.Data", order);
		Navigator.openOrderDetail(this.context, data);
	}
}
