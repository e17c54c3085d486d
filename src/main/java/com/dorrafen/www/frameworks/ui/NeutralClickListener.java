/*
 * Forwards a click on the dialog's neutral button to the builder's neutral listener, passing the
 * dialog and -3, DialogInterface.BUTTON_NEUTRAL.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class NeutralClickListener implements View.OnClickListener {

    NeutralClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    @Override
    public final void onClick(View view) {
        builder.neutralListener.onClick(dialog, -3);
    }
}
