/*
 * Confirm handler that opens the system application settings screen from the fragment. Cancelling
 * does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.ralrelia.jewelryshop.widget.PromptDialog.PromptCallback;

final class SettingsDialogCallback implements PromptCallback {
    final BaseFragment fragment;
    SettingsDialogCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }
    public final void onCancel() {
    }
    public final void onConfirm() {
        // ACTION_APPLICATION_SETTINGS opens the general application settings screen, not this
        // app's detail page.
        Intent theIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        this.fragment.startActivity(theIntent);
    }
}
