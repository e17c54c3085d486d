/*
 * Opens a payment URL on the UI thread after dismissing the progress dialog. A null or empty URL
 * shows the pay-fail dialog; any other URL goes to a new PayHelper bound to the activity, made for
 * that one pay call.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.pay.PayHelper;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

final class PayUrlOpenRunnable implements Runnable {
    final BasePayFragment fragment;

    final String url;

    PayUrlOpenRunnable(final BasePayFragment target, final String payUrl) {
        fragment = target;
        url = payUrl;
    }

    @Override
    public void run() {
        ProgressDialogs.dismissProgress();
        if (TextUtils.isEmpty(url)) {
            fragment.showPayFailDialog(null);
        } else {
            new PayHelper(fragment.getActivity()).pay(url);
        }
    }
}
