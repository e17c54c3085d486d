package com.ralrelia.jewelryshop.activity;

import android.view.View;

/**
 * Answers an incoming call: starts the video talk first, then starts talking.
 */
final class AnswerClickListener implements View.OnClickListener {
	AnswerClickListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onClick(View v) {
		activity.startVideoTalk();
		VideoChatActivity.startTalking(activity);
	}
}
