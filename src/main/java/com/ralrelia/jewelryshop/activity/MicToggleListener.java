/*
 * Flips the call manager's microphone state on each click, then refreshes the left button's icon
 * to match the new state.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

final class MicToggleListener implements View.OnClickListener {
	final VideoChatActivity activity;

	MicToggleListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.callManager.setMicOn(!activity.callManager.isMicOn());
		activity.updateMicButton();
	}
}
