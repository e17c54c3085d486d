/*
 * Starts an app payment from a PayBean on the UI thread. The progress dialog is dismissed first in
 * both cases. A null bean then shows the pay-fail dialog with no message, and any other bean goes
 * with the activity to AppUtils.sendWechatPay.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.PayBean;
import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

final class PayBeanRunnable implements Runnable {
    final BasePayFragment fragment;

    final PayBean bean;

    PayBeanRunnable(final BasePayFragment target, final PayBean payBean) {
        fragment = target;
        bean = payBean;
    }

    @Override
    public void run() {
        ProgressDialogs.dismissProgress();
        if (bean == null) {
            fragment.showPayFailDialog(null);
        } else {
            AppUtils.sendWechatPay(fragment.getActivity(), bean);
        }
    }
}
