/*
 * Runs the app self-update. showUpdateDialog presents the version title and notes, startUpdate
 * reuses a cached APK or downloads it, and installApk hands the file to the system package
 * installer. Each APK is stored in the storage directory's apk folder under a name derived from
 * its download URL, so a repeat update for the same URL skips the download. When forceUpdate is
 * set, the activity is finished after the install launches or when the dialog is cancelled.
 */
package com.ralrelia.jewelryshop.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.VersionInfo;
import com.ralrelia.jewelryshop.widget.UpdateDialog;

import java.io.File;
import java.security.NoSuchAlgorithmException;

/**
 * 程序更新工具类
 *
 */
public final class UpdateHelper {
    /**
     * Names the file by the MD5 of the URL, falling back to the URL's hashCode if MD5 is
     * unavailable, so the same URL always maps to the same path. Creates the apk directory first
     * if it is missing.
     */
    private static File apkFile(String url) {
        String md5;
        String fileName;
        try {
            md5 = CryptoUtil.md5(url);
            fileName = String.format("%s.apk", md5);
        } catch (NoSuchAlgorithmException e) {
            fileName = String.format("%s.apk", String.valueOf(url.hashCode()));
        }
        String baseDir = AppConfig.getInstance().getStorageDir() + "/apk";
        File file = new File(baseDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(baseDir, fileName);
    }

    public static void startUpdate(Activity activity, VersionInfo versionInfo) {
        final String downloadUrl = versionInfo.appUrl;
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        File file = UpdateHelper.apkFile(downloadUrl);
        // A file already at that path is installed directly, with no download.
        if (file.exists()) {
            UpdateHelper.installApk(activity, file, versionInfo);
        } else {
            FileDownloadTask task = new FileDownloadTask(activity, file, downloadUrl);
            task.setListener(new DownloadInstallListener(activity, versionInfo));
            task.execute();
        }
    }

    public static void installApk(Activity activity, File file, VersionInfo versionInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The view intent with the APK MIME type opens the system installer on a file URI.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
        if (versionInfo.forceUpdate) {
            activity.finish();
        }
    }

    public static void showUpdateDialog(Activity activity, VersionInfo versionInfo) {
        if (versionInfo != null) {
            String title = versionInfo.title;
            // An empty title falls back to the app name followed by the version string.
            if (TextUtils.isEmpty(title)) {
                title = String.format("%s新版本: %s", activity.getString(R.string.app_name), versionInfo.version);
            }
            String updateContent = versionInfo.updateContent;
            // The dialog is cancelable only when the update is not forced.
            UpdateDialog updateDialog = UpdateDialog.create(activity, !versionInfo.forceUpdate);
            updateDialog.setLeftGravity();
            updateDialog.show(title, updateContent, "下次再说", "立即升级", new UpdateDialogListener(activity, versionInfo));
        }
    }
}
