/*
 * OK button handler for the dialog built by BindCardResultMessageClickListener; it only dismisses
 * the dialog and never reads its owner.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

final class BindCardResultOkListener implements DialogInterface.OnClickListener {

    final BindCardResultMessageClickListener owner;

    BindCardResultOkListener(BindCardResultMessageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
