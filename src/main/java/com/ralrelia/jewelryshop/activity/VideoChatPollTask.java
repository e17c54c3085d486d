/*
 * TimerTask that, each time it fires, posts a NoResponseTask to the video chat activity's UI
 * thread, because java.util.Timer runs its tasks on a background thread.
 */
package com.ralrelia.jewelryshop.activity;

import java.util.TimerTask;

final class VideoChatPollTask extends TimerTask {
	VideoChatPollTask(final VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void run() {
		activity.runOnUiThread(new NoResponseTask(this));
	}
}
