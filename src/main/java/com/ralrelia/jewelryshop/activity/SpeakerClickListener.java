/*
 * Toggles the call's speaker on each click of the speaker button.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

final class SpeakerClickListener implements View.OnClickListener {
	SpeakerClickListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.callManager.setSpeakerOn(!activity.callManager.isSpeakerOn());
		// Comes after the toggle, so the button shows the new state.
		activity.updateSpeakerButton();
	}
}
