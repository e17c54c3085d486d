/*
 * Passes a Yjf payment JSON result to the static BasePayFragment.startYjfPayment. A null result
 * shows a fixed failure alert instead, and the progress dialog is left alone here.
 */
package com.ralrelia.jewelryshop.fragment;

import org.json.JSONObject;

final class PayJsonResultRunnable implements Runnable {
    final BasePayFragment fragment;

    final JSONObject json;

    PayJsonResultRunnable(final BasePayFragment target, final JSONObject jsonObject) {
        fragment = target;
        json = jsonObject;
    }

    @Override
    public void run() {
        if (json != null) {
            BasePayFragment.startYjfPayment(fragment, json);
        } else {
            fragment.showAlert("易极付支付失败,请稍后再试");
        }
    }
}
