/*
 * Closes the dialog whose button was tapped by dismissing it. WebChromeAlertClient uses it as the
 * OK button of its alert dialog.
 */
package com.dorrafen.www.paymentcenter.ui.activities;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final WebChromeAlertClient client;

    DismissClickListener(WebChromeAlertClient client) {
        this.client = client;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
