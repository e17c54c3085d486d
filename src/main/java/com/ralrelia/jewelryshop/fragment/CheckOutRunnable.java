/*
 * Continues checkout once an order result arrives. With no order it dismisses the progress dialog
 * and shows the order-confirm error; otherwise it moves on to submitPayment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

final class CheckOutRunnable implements Runnable {
    final CheckOutFragment fragment;

    CheckOutRunnable(final CheckOutFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        if (fragment.order == null) {
            ProgressDialogs.dismissProgress();
            fragment.showAlert(fragment
                    .getString(R.string.label_order_confirm_error));
        } else {
            // An order with no goods list gets a one-element array holding the fragment's product.
            // An order that already has goods keeps them, and if the product is also null the list
            // stays null.
            if (fragment.order.orderGoodsList == null
                    && fragment.product != null) {
                fragment.order.orderGoodsList = new Product[]{fragment.product};
            }

            fragment.submitPayment();
        }
    }
}
