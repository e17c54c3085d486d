/*
 * Button callbacks for the dialog from UpdateHelper.showUpdateDialog. Confirming starts the
 * reuse-or-download install path. Cancelling finishes the activity only when the version is a
 * forced update.
 */
package com.ralrelia.jewelryshop.helper;

import android.app.Activity;

import com.ralrelia.jewelryshop.model.VersionInfo;
import com.ralrelia.jewelryshop.widget.UpdateDialog;

final class UpdateDialogListener implements UpdateDialog.UpdateDialogListener {
    final Activity activity;
    final VersionInfo versionInfo;

    UpdateDialogListener(Activity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onConfirm() {
        UpdateHelper.startUpdate(activity, versionInfo);
    }

    @Override
    public final void onCancel() {
        // For an optional update, cancel does nothing here.
        if (versionInfo.forceUpdate) {
            activity.finish();
        }
    }
}
