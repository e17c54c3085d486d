/*
 * Dismisses the dialog when the confirm button is clicked; the builder attaches it when a positive
 * text was set without a listener.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class PositiveDismissListener implements View.OnClickListener {

    PositiveDismissListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
