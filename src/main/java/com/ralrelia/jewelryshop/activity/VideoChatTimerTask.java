/*
 * TimerTask that, each time it fires, hands a LiveTimeUpdater to the activity's UI thread, which
 * then increments and shows the elapsed call time.
 */
package com.ralrelia.jewelryshop.activity;

import java.util.TimerTask;

final class VideoChatTimerTask extends TimerTask {
	VideoChatTimerTask(final VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void run() {
		activity.runOnUiThread(new LiveTimeUpdater(this));
	}
}
