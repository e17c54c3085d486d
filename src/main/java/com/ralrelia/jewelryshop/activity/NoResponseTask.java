/*
 * Runs one step of the caller's wait for an answer: it cycles the waiting text and gives up after
 * 60 runs.
 */
package com.ralrelia.jewelryshop.activity;

import android.widget.Toast;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.livetalk.VideoTalkManager;

final class NoResponseTask implements Runnable {
	final VideoChatPollTask owner;

	NoResponseTask(VideoChatPollTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The index wraps with modulo; with three texts, ticks 0, 1, 2, 3 show texts 0, 1, 2, 0.
		// The array must not be empty.
		String text = owner.activity.waitingTexts[owner.activity.waitTicks % owner.activity.waitingTexts.length];
		owner.activity.waitingText.setText(text);
		owner.activity.waitTicks++;

		// The check comes after the increment, so the toast shows on the 30th run and the hang-up
		// happens on the 60th.
		if (owner.activity.waitTicks == 30) {
			Toast.makeText(owner.activity.getApplicationContext(),
					owner.activity.getString(R.string.label_no_respond_in_half_second), Toast.LENGTH_LONG).show();
		} else if (owner.activity.waitTicks == 60) {
			owner.activity.showToast(owner.activity.getString(R.string.label_no_respond));

			VideoTalkManager.sendCommandThree(owner.activity.identifier);
			owner.activity.finish();
		}
	}
}
