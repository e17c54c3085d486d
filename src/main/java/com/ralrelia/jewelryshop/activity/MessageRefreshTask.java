/*
 * Runnable that MessageListener posts to the UI thread so the main activity recomputes its unread
 * count.
 */
package com.ralrelia.jewelryshop.activity;

final class MessageRefreshTask implements Runnable {
	MessageRefreshTask(MessageListener listener) {
		this.listener = listener;
	}

	final MessageListener listener;

	@Override
	public final void run() {
		listener.activity.refreshUnreadCount();
	}
}
