/*
 * Dialog button handler that only dismisses its dialog, whichever button was clicked.
 */
package com.dorrafen.www.paymentcenter.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
