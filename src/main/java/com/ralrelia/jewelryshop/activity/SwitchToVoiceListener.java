package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * Switches the call from video to voice on each click and keeps no state of its own.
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
