/*
 * Dialog button handler for BaseValidUserInfoActivity that runs the activity's input validation
 * and then closes the dialog.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

final class BaseConfirmDialogListener implements DialogInterface.OnClickListener {

    final BaseValidUserInfoActivity activity;

    BaseConfirmDialogListener(BaseValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Validation runs while the dialog is still shown; the dismiss comes after.
        activity.validateInput();
        dialog.dismiss();
    }
}
