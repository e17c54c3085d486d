/*
 * pay hands the order string to a new background thread running PayRunnable, and the result comes
 * back through this helper's handler.
 */
package com.ralrelia.jewelryshop.pay;

import android.app.Activity;
import android.os.Handler;

public final class PayHelper {
	Activity activity;
	/**
	 * Created at construction, so PayHelper must be built on a thread with a Looper, normally the
	 * UI thread.
	 */
	Handler handler = new PayHandler(this);

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	public final void pay(String data) {
		Runnable payRunnable = new PayRunnable(this, data);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
