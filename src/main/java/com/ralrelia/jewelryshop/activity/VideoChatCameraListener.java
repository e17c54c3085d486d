package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * Flips the camera on or off, then updates the button to match the new state.
 */
final class VideoChatCameraListener implements View.OnClickListener {
	VideoChatCameraListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.callManager.setCameraEnabled(!activity.callManager.isCameraEnabled());
		activity.updateCameraButton();
	}
}
