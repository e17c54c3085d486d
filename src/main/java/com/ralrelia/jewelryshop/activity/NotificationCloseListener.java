/*
 * Click handler that closes the notification screen by calling finish on its activity, whichever
 * view was clicked.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

final class NotificationCloseListener implements View.OnClickListener {
	NotificationCloseListener(NotificationActivity activity) {
		this.activity = activity;
	}

	final NotificationActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
