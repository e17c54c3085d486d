/*
 * Opens the order detail screen for a tapped order-goods cell. It wraps the cell's orderId in a
 * fresh Order whose OrderInfo holds only that id, and passes the Order through a Bundle to
 * Navigator.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.OrderInfo;

final class OrderGoodsClickListener implements View.OnClickListener {
    final OrderGoodsItem outer;
    final LayoutInflater inflater;

    OrderGoodsClickListener(OrderGoodsItem outer, LayoutInflater inflater) {
        this.outer = outer;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Order order = new Order();
        OrderInfo orders = new OrderInfo();
        orders.orderId = outer.orderGoods.orderId;
        order.orders = orders;

        Bundle args = new Bundle();
        // The detail screen receives only the id; every other Order and OrderInfo field stays at
        // its default.
        args.putSerializable("com.ralrelia.jewelryshop.Data", order);
        Navigator.openOrderDetail(inflater.getContext(), args);
    }
}
