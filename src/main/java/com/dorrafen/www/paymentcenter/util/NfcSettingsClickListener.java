/*
 * Opens the system NFC settings screen, then dismisses the dialog. It looks up
 * Settings.ACTION_NFC_SETTINGS by reflection and falls back to the wireless settings action.
 */
package com.dorrafen.www.paymentcenter.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import java.lang.reflect.Field;

final class NfcSettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;

    NfcSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String action;
        try {
            // A missing field, an access error or a null value all reach the catch and select the
            // fallback.
            Field field = Settings.class.getDeclaredField("ACTION_NFC_SETTINGS");
            action = (String) field.get(null);
            if (action == null) {
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            action = "android.settings.WIRELESS_SETTINGS";
        }
        Intent nfcSettingsIntent = new Intent(action);

        this.context.startActivity(nfcSettingsIntent);
        dialog.dismiss();
    }
}
