/*
 * Closes the given activity when the user confirms a prompt dialog; cancelling leaves the activity
 * open because onCancel does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class ActivityDialogCloser implements PromptDialog.PromptCallback {
    final Activity activity;

    ActivityDialogCloser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
