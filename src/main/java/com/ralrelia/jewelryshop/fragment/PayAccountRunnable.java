/*
 * Branches on the fetched YjfAccount. If there is one, the fragment goes on to checkOrderStatus;
 * if it is null, the payment ends through finishPayment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.YjfAccount;

final class PayAccountRunnable implements Runnable {
    final BasePayFragment fragment;

    final YjfAccount account;

    PayAccountRunnable(final BasePayFragment target, final YjfAccount yjfAccount) {
        fragment = target;
        account = yjfAccount;
    }

    @Override
    public void run() {
        if (account != null) {
            fragment.checkOrderStatus();
        } else {
            fragment.finishPayment();
        }
    }
}
