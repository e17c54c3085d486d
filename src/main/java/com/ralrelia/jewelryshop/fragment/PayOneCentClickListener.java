/*
 * Click listener that passes its fragment to the static PayOneCentFragment.startPay, which begins
 * the one-cent payment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Pay one cent.
 */
final class PayOneCentClickListener implements View.OnClickListener {

    final PayOneCentFragment fragment;

    PayOneCentClickListener(PayOneCentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PayOneCentFragment.startPay(fragment);
    }
}
