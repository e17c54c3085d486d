package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * The called side's hang-up button: refuses the incoming call and closes the screen.
 */
final class HangUpClickListener implements View.OnClickListener {
	HangUpClickListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		VideoChatActivity.hangOff(activity);
	}
}
