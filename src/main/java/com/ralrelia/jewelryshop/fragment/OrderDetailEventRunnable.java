package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Order;

import org.greenrobot.eventbus.EventBus;

/**
 * Runnable that posts the given order on the default EventBus paired with index 7, then closes the
 * order detail page.
 */
final class OrderDetailEventRunnable implements Runnable {

    final OrderDetailFragment fragment;
    final Order order;

    OrderDetailEventRunnable(OrderDetailFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void run() {
        // send message to notify order list refresh
        EventBus.getDefault().post(new ValueIndexPair(order, 7));
        // The event is posted first, then the page is finished, so subscribers get the order
        // before this activity goes away.
        fragment.finishActivity();
    }
}
