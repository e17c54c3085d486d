/*
 * Dialog button listener that dismisses the clicked dialog for any button index, holding the
 * owning ValidMobileActivity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

/**
 * 关闭短信验证页面的dialog
 */
final class ValidMobileDismissListener implements DialogInterface.OnClickListener {

    final ValidMobileActivity activity;

    ValidMobileDismissListener(ValidMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
