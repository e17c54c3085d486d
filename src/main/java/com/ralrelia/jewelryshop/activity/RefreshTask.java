/*
 * A Runnable that calls MainActivity.refreshUnreadCount for its activity when run.
 */
package com.ralrelia.jewelryshop.activity;

final class RefreshTask implements Runnable {
	final MainActivity activity;

	RefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		activity.refreshUnreadCount();
	}
}
