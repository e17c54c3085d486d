/*
 * Dialog button handler that only dismisses the dialog; the held BaseValidUserInfoActivity
 * reference is never read.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

final class BaseDismissDialogListener implements DialogInterface.OnClickListener {

    final BaseValidUserInfoActivity activity;

    BaseDismissDialogListener(BaseValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
