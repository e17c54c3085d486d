package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * The end button only switches the screen to its connected-state view.
 */
final class VideoChatEndListener implements View.OnClickListener {
	VideoChatEndListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.showConnectedState();
	}
}
