package com.ralrelia.jewelryshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the wired headset: the speaker is off while a headset is plugged in and on otherwise.
 */
final class HeadsetPlugReceiver extends BroadcastReceiver {
	HeadsetPlugReceiver(VideoChatActivity activity) {
		this.activity = activity;
	}

	final VideoChatActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
			// The "state" extra is 1 when plugged in and 0 when unplugged.
			activity.callManager.setSpeakerOn(intent.getIntExtra("state", 0) != 1);
		}
	}
}
