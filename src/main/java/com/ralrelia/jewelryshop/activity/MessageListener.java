/*
 * Listens for chat messages on the main screen and raises one new-message notification per message
 * in a batch. It then has the main activity refresh its unread count on the UI thread through
 * MessageRefreshTask. Command, change and acknowledgement callbacks do nothing.
 */
package com.ralrelia.jewelryshop.activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.easemob.utils.EaseMobManager;

import java.util.List;

final class MessageListener implements EMMessageListener {
	MessageListener(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public final void onMessageReceived(List<EMMessage> arg0) {
		for (EMMessage emMessage : arg0) {
			// The loop variable is not read; the loop only repeats the notifier call once for each
			// received message.
			EaseMobManager.getInstance().getNotifier().onNewMessage();
		}

		// The unread count is refreshed once per batch, after all notifications, and runOnUiThread
		// moves that work onto the activity's UI thread.
		activity.runOnUiThread(new MessageRefreshTask(this));
	}

	@Override
	public final void onCmdMessageReceived(List<EMMessage> arg0) {
	}

	@Override
	public final void onMessageChanged(EMMessage arg0, Object arg1) {
	}

	@Override
	public final void onMessageDeliveryAckReceived(List<EMMessage> arg0) {
	}

	@Override
	public final void onMessageReadAckReceived(List<EMMessage> arg0) {
	}
}
