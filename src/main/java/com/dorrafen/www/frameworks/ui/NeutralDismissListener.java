/*
 * Dismisses the dialog on a neutral button click; the builder attaches it when all three button
 * texts are set but no neutral listener is.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class NeutralDismissListener implements View.OnClickListener {

    NeutralDismissListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.dialog = dialog;
        this.builder = builder;
    }

    final CustomDialog dialog;
    final CustomDialog.Builder builder;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
