/*
 * Receives version info from MemberApi and posts VersionUpdateTask to the UI thread to decide on
 * an update dialog; errors are dropped silently.
 */
package com.ralrelia.jewelryshop.activity;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.VersionInfo;

final class VersionCheckCallback implements MemberApi.VersionListener {
	final MainActivity activity;

	VersionCheckCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVersionInfo(VersionInfo versionInfo) {
		activity.runOnUiThread(new VersionUpdateTask(this, versionInfo));
	}

	@Override
	public final void onError(String error) {
	}
}
