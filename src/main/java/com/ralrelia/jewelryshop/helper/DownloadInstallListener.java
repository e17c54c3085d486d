/*
 * FileDownloadTask callback set up by UpdateHelper.startUpdate. When the APK file arrives, it
 * passes the file to UpdateHelper.installApk together with the activity and version info captured
 * at construction.
 */
package com.ralrelia.jewelryshop.helper;

import android.app.Activity;

import com.ralrelia.jewelryshop.model.VersionInfo;

import java.io.File;

final class DownloadInstallListener implements FileDownloadTask.DownloadListener {
    final Activity activity;
    final VersionInfo versionInfo;

    DownloadInstallListener(Activity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onDownloaded(File file) {
        UpdateHelper.installApk(activity, file, versionInfo);
    }
}
