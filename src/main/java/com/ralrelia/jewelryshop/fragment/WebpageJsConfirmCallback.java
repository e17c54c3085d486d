/*
 * Answers a JavaScript confirm from the PromptDialog: the dialog's confirm makes the script's
 * confirm() return true, and cancel makes it return false.
 */
package com.ralrelia.jewelryshop.fragment;

import android.webkit.JsResult;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class WebpageJsConfirmCallback implements PromptDialog.PromptCallback {
    final WebpageChromeClient chromeClient;
    final JsResult result;

    WebpageJsConfirmCallback(WebpageChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onConfirm() {
        result.confirm();
    }

    @Override
    public void onCancel() {
        result.cancel();
    }
}
