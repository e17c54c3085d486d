/*
 * Counts the video chat's elapsed time one second per run and shows it as zero-padded minutes and
 * seconds in the activity's time label. VideoChatTimerTask posts each run to the UI thread.
 */
package com.ralrelia.jewelryshop.activity;

import com.ralrelia.jewelryshop.R;

final class LiveTimeUpdater implements Runnable {
	LiveTimeUpdater(VideoChatTimerTask task) {
		this.task = task;
	}

	final VideoChatTimerTask task;

	@Override
	public final void run() {
		// The counter lives on the activity as startTime, so every run advances that shared field
		// rather than a local copy.
		++task.activity.startTime;
		long minute = task.activity.startTime / 60;
		long second = task.activity.startTime % 60;

		// Pads each part to two digits. For example, 65 seconds gives minute 1 and second 5, so
		// the value is "01:05".
		String min = minute < 10 ? String.format("0%s", minute) : String.valueOf(minute);
		String sec = second < 10 ? String.format("0%s", second) : String.valueOf(second);
		String value = String.format("%s:%s", min, sec);

		String label = String.format(task.activity.getString(R.string.label_live_time), value);
		task.activity.timeText.setText(label);
	}
}
