/*
 * Runnable whose only job is to call finishPayment on the BasePayFragment.
 */
package com.ralrelia.jewelryshop.fragment;

final class PayFinishRunnable implements Runnable {
    final BasePayFragment fragment;

    PayFinishRunnable(final BasePayFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        fragment.finishPayment();
    }
}
