/*
 * Rx subscribe action that shows the loading dialog; queryBindCards attaches it with
 * doOnSubscribe, so the dialog appears when the request starts.
 */
package com.dorrafen.www.paymentcenter;

import com.dorrafen.www.paymentcenter.ui.dialog.LoadingDialog;

import rx.functions.Action0;

final class ProgressShowAction implements Action0 {
    final LoadingDialog loadingDialog;

    ProgressShowAction(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void call() {
        this.loadingDialog.show();
    }
}
