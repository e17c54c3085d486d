/*
 * Click handler that asks the video chat activity to switch its video source, whichever view it is
 * attached to.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

final class VideoChatSwitchListener implements View.OnClickListener {
	VideoChatSwitchListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.switchVideoSource();
	}
}
