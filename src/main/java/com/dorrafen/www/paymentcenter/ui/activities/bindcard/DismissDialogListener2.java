package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog and takes no other action.
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final ValidUserInfoActivity activity;

    DismissDialogListener2(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
    }
}
