/*
 * Releases the ringtone player on a playback error. Returning true marks the error as handled, so
 * MediaPlayer does not then call the completion listener.
 */
package com.ralrelia.jewelryshop.activity;

import android.media.MediaPlayer;

final class MediaErrorListener implements MediaPlayer.OnErrorListener {
	final VideoChatActivity activity;

	MediaErrorListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.ringtonePlayer != null) {
			activity.ringtonePlayer.release();
		}

		return true;
	}
}
