/*
 * Broadcast receiver for the notification screen that turns a batch of products into pages and
 * appends them to the screen's adapter.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class NotificationReceiver extends BroadcastReceiver {
	NotificationReceiver(NotificationActivity activity) {
		this.activity = activity;
	}

	final NotificationActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only the "refreshNotification" action is handled. TextUtils.isEmpty also screens out a
		// null action before equals is called.
		if (!TextUtils.isEmpty(action) && action.equals("refreshNotification")) {
			// This is the Product array that ProductResultListener puts under the same key, read
			// back as Object[]. The new pages are appended to the existing ones and then the
			// adapter is told to redraw.
			Object data[] = (Object[]) intent.getSerializableExtra("com.ralrelia.jewelryshop.Data");

			// 刷新UI
			activity.adapter.addItems(NotificationActivity.buildPagesFor(activity, NotificationActivity.toProducts(data)));
			activity.adapter.notifyDataSetChanged();
		}
	}
}
