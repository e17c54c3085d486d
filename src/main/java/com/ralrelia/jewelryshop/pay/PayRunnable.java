/*
 * Runs the blocking PayTask.pay call off the UI thread and forwards its raw result string to the
 * owner's handler as message what 1.
 */
package com.ralrelia.jewelryshop.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
	final PayHelper owner;
	final String payInfo;
	
	PayRunnable(PayHelper owner, String payInfo) {
		this.owner = owner;
		this.payInfo = payInfo;
	}
	
	@Override
	public final void run() {
		PayTask alipay = new PayTask(owner.activity);
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		owner.handler.sendMessage(msg);
	}
}
