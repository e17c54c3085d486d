/*
 * A Runnable that calls MainActivity.onAccountInvalid for its activity, so the call can go
 * wherever a Runnable is accepted.
 */
package com.ralrelia.jewelryshop.activity;

final class KickOutTask implements Runnable {
	final MainActivity activity;

	KickOutTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainActivity.onAccountInvalid(activity);
	}
}
