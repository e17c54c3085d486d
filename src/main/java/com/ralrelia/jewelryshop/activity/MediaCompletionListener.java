/*
 * Restarts the ringtone each time playback completes, so it repeats until stopRingtone releases
 * and nulls the player.
 */
package com.ralrelia.jewelryshop.activity;

import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoChatActivity activity;

	MediaCompletionListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (activity.ringtonePlayer != null) {
			activity.ringtonePlayer.start();
		}
	}
}
