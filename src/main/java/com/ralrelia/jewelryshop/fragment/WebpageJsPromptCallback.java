/*
 * Answers a JavaScript prompt from the PromptDialog. Confirm calls JsPromptResult.confirm without
 * a text argument; cancel makes the script's prompt() return null.
 */
package com.ralrelia.jewelryshop.fragment;

import android.webkit.JsPromptResult;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class WebpageJsPromptCallback implements PromptDialog.PromptCallback {
    final WebpageChromeClient chromeClient;
    final JsPromptResult result;

    WebpageJsPromptCallback(WebpageChromeClient chromeClient, JsPromptResult result) {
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
