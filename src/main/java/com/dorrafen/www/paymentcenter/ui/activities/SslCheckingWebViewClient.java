/*
 * Handles SSL certificate errors in the in-app web view by cancelling the request, so a page whose
 * certificate check fails is not loaded.
 */
package com.dorrafen.www.paymentcenter.ui.activities;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SslCheckingWebViewClient extends WebViewClient {
    final WebviewActivity activity;

    SslCheckingWebViewClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedSslError(final WebView view,
            final SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }
}
