/*
 * Dialog button listener that closes whichever dialog was clicked, whatever the button index,
 * while keeping a reference to the owning BaseValidMobileActivity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

/**
 * 关闭短信验证页面的dialog
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    final BaseValidMobileActivity activity;

    DismissDialogListener(BaseValidMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
