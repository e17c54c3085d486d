/*
 * Answers a JavaScript alert from the PromptDialog: confirm and cancel map onto the JsResult,
 * which has to be answered before the page script continues.
 */
package com.ralrelia.jewelryshop.fragment;

import android.webkit.JsResult;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class WebpageJsAlertCallback implements PromptDialog.PromptCallback {
    final WebpageChromeClient chromeClient;
    final JsResult result;

    WebpageJsAlertCallback(WebpageChromeClient chromeClient, JsResult result) {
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
