/*
 * Runs MainActivity.onAccountInvalid for the activity held by its LoginCallback, after login error
 * 204.
 */
package com.ralrelia.jewelryshop.activity;

final class LoginErrorTask implements Runnable {
	final LoginCallback callback;

	LoginErrorTask(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		MainActivity.onAccountInvalid(callback.activity);
	}
}
