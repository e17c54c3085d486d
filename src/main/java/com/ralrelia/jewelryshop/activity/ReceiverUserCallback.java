/*
 * Receives the peer's member info from MemberApi and posts ReceiverInfoTask to the UI thread to
 * show it; a lookup error leaves the labels unchanged.
 */
package com.ralrelia.jewelryshop.activity;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.User;

final class ReceiverUserCallback implements MemberApi.MemberInfoListener {
	final VideoChatActivity activity;

	ReceiverUserCallback(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMemberInfo(User user) {
		activity.runOnUiThread(new ReceiverInfoTask(this, user));
	}

	@Override
	public final void onError(String error) {
	}
}
