/*
 * Each click swaps which video feed sits in the small frame, reading isLocalPrimary to choose the
 * direction.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

final class LocalViewClickListener implements View.OnClickListener {
	final VideoChatActivity activity;

	LocalViewClickListener(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.isLocalPrimary) {
			activity.showRemoteInSmallFrame();
		} else {
			activity.showLocalInSmallFrame();
		}
	}
}
