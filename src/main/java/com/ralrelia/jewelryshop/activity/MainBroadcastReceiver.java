/*
 * Routes broadcasts for MainActivity by their action string. Product push data opens
 * NotificationActivity, a new message posts an index-2 event on EventBus, and push notifications
 * go to MainActivity.dispatchPushIntent. A forced logout sends the user to the login screen.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

final class MainBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainBroadcastReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// A null or empty action is ignored.
		if (TextUtils.isEmpty(action)) {
			return;
		}

		// The first and last actions match case-sensitively; the middle two ignore case.
		if (action.equals("startNotification")) {
			// The extra is a serialized Object array, which MainActivity.toProducts converts
			// before the page opens.
			Object[] products = (Object[]) intent.getSerializableExtra("com.ralrelia.jewelryshop.Data");
			NotificationActivity.start(activity, MainActivity.toProducts(products));
			MobclickAgent.onEvent(activity.getApplicationContext(), "goods_pushing_page");
		} else if (action.equalsIgnoreCase("receiveMessage")) {
			EventBus.getDefault().post(new ValueIndexPair(null, 2));
		} else if (action.equalsIgnoreCase("XGNotification")) {
			MainActivity.dispatchPushIntent(activity, intent);
		} else if (action.equals("NavigateToLoginPage")) {
			String message = intent.getStringExtra("com.ralrelia.jewelryshop.Data");
			if (!TextUtils.isEmpty(message)) {
				activity.showToast(message);
			}
			// Logout runs before the login screen opens, and this activity then finishes.
			BaseApplication.getInstance().logout();
			Navigator.openLogin(activity);
			activity.finish();
		}
	}
}
