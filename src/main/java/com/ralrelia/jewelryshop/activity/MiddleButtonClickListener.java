/*
 * Hangs up from the middle button: the ringtone stops, sendCommandThree goes to the peer
 * identifier, and the activity finishes, which leaves cleanup to onDestroy.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

import com.ralrelia.jewelryshop.livetalk.VideoTalkManager;

final class MiddleButtonClickListener implements View.OnClickListener {
	final VideoChatActivity activity;

	MiddleButtonClickListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.stopRingtone();
		VideoTalkManager.sendCommandThree(activity.identifier);
		activity.finish();
	}
}
