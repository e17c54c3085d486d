/*
 * Decides on the UI thread whether to show the update dialog for fetched version info.
 */
package com.ralrelia.jewelryshop.activity;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.UpdateHelper;
import com.ralrelia.jewelryshop.model.VersionInfo;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

final class VersionUpdateTask implements Runnable {
	final VersionCheckCallback owner;
	final VersionInfo info;

	VersionUpdateTask(VersionCheckCallback owner, VersionInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void run() {
		// Nothing happens without info or a download URL. A forced update clears the stored ignore
		// flag and always shows the dialog; otherwise the dialog appears only while
		// IS_IGNORE_UPDATE is false.
		if (null != info && !TextUtils.isEmpty(info.appUrl)) {
			if (info.forceUpdate) {
				PreferenceStore.putBoolean("IS_IGNORE_UPDATE", false);
				UpdateHelper.showUpdateDialog(owner.activity, info);
			} else if (!PreferenceStore.getBoolean("IS_IGNORE_UPDATE")) {
				UpdateHelper.showUpdateDialog(owner.activity, info);
			}
		}
	}
}
