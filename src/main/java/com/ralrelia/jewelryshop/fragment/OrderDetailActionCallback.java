package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.listener.RefreshListener;

/**
 * Use listener to notify activity to go to order list page.
 */
final class OrderDetailActionCallback implements RefreshListener {

    /**
     * The order detail fragment whose activity supplies the context for navigation and is closed
     * afterwards.
     */
    final OrderDetailFragment fragment;

    OrderDetailActionCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The order list is opened with the int extra "type" set to 4, and then the detail
        // activity is finished, so back does not return to this order.
        Bundle data = new Bundle();
        data.putInt("type", 4);
        Navigator.openOrderList(fragment.getActivity(), data);
        fragment.finishActivity();
    }
}
