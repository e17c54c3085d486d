/*
 * Forwards a click on the dialog's cancel button to the negative listener stored in the builder,
 * passing the dialog and -2, DialogInterface.BUTTON_NEGATIVE.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    @Override
    public final void onClick(View view) {
        builder.negativeListener.onClick(dialog, -2);
    }
}
