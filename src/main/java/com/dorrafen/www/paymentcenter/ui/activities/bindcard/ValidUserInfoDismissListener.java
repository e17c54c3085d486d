/*
 * Dialog button handler that only dismisses the dialog; its ValidUserInfoActivity reference is
 * never read.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

final class ValidUserInfoDismissListener implements DialogInterface.OnClickListener {
    final ValidUserInfoActivity activity;

    ValidUserInfoDismissListener(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
    }
}
