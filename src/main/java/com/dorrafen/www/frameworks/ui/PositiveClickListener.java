/*
 * Forwards a click on the dialog's confirm button to the builder's positive listener, giving it
 * the dialog and -1, DialogInterface.BUTTON_POSITIVE, as arguments.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class PositiveClickListener implements  View.OnClickListener {

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    @Override
    public final void onClick(View view) {
        builder.positiveListener.onClick(dialog, -1);
    }
}
