/*
 * Click handler for an income tab row that opens the order detail screen for the income's order.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.OrderInfo;

final class IncomeTabClickListener implements View.OnClickListener {

    final IncomeTabProvider provider;
    final Context context;

    IncomeTabClickListener(IncomeTabProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Only the order id is filled in: a bare Order wraps an OrderInfo whose orderId is the
        // income's id as a string, e.g. 1024 becomes "1024".
        Order order = new Order();
        OrderInfo ordersInfo = new OrderInfo();
        ordersInfo.orderId = String.valueOf(this.provider.income.orderId);
        order.orders = ordersInfo;

        Bundle data = new Bundle();
        data.putSerializable("com.ralrelia.jewelryshop.Data", order);
        Navigator.openOrderDetail(this.context, data);
    }
}
