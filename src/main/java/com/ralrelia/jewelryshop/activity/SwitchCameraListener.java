package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * Flips between the front and the back camera, then updates the button to match the new state.
 */
final class SwitchCameraListener implements View.OnClickListener {
	SwitchCameraListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.callManager.setFrontCamera(!activity.callManager.isFrontCamera());
		VideoChatActivity.updateCameraButton(activity);
	}
}
