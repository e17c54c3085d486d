/*
 * Runs on the UI thread after a WeChat payment response. It posts a ValueIndexPair with a null
 * value and the result code on the default EventBus, shows the tip as a toast, then finishes the
 * payment activity.
 */
package com.ralrelia.jewelryshop.wxapi;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;

import org.greenrobot.eventbus.EventBus;

final class PayResultRunnable implements Runnable {
    final int resultCode;
    final String tip;
    final WXPayEntryActivity activity;

    PayResultRunnable(WXPayEntryActivity wxpayentryactivity, int i, String s) {
	activity = wxpayentryactivity;
	resultCode = i;
	tip = s;
    }

    @Override
    public final void run() {
	EventBus.getDefault().post(new ValueIndexPair(null, resultCode));
	BaseApplication.showToast(tip);
	activity.finish();
    }
}
