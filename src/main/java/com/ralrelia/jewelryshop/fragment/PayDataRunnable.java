/*
 * Reports a payment response text after dismissing the progress dialog. When the text equals the
 * package-qualified Data key, the pay-fail dialog gets it; any other text, including null, is
 * shown as a toast.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.ProgressDialogs;

final class PayDataRunnable implements Runnable {
    final BasePayFragment fragment;

    final String data;

    PayDataRunnable(final BasePayFragment target, final String response) {
        fragment = target;
        data = response;
    }

    @Override
    public void run() {
        ProgressDialogs.dismissProgress();
        if ("com.ralrelia.jewelryshop.Data".equals(data)) {
            fragment.showPayFailDialog(data);
        } else {
            fragment.showToast(data);
        }
    }
}
