/*
 * Keeps the activity it was built with and, on any click, only calls showConnectedState; the
 * clicked view is ignored.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * Switches the screen to its connected-state view.
 */
final class SwitchToVoiceListener implements View.OnClickListener {
	SwitchToVoiceListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.showConnectedState();
	}
}
