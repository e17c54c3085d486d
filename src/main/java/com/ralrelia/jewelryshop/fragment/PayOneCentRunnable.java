package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.model.PayBean;

/**
 * Runnable that sends a prepared PayBean to AppUtils.sendWechatPay, using the fragment's context,
 * to launch a WeChat payment.
 */
final class PayOneCentRunnable implements Runnable {

    final PayOneCentFragment fragment;
    final PayBean payBean;

    PayOneCentRunnable(PayOneCentFragment fragment, PayBean payBean) {
        this.fragment = fragment;
        this.payBean = payBean;
    }

    @Override
    public final void run() {
        // getContext is read at run time, so the fragment must still be attached when this runs.
        AppUtils.sendWechatPay(fragment.getContext(), payBean);
    }
}
