package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * Starts the video talk first, then refreshes the call-state display.
 */
final class VideoChatHangupListener implements View.OnClickListener {
	VideoChatHangupListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.startVideoTalk();
		activity.updateCallState();
	}
}
