/*
 * Handles page events for the webpage fragment's WebView. A finished page calls the static
 * onPageReady, URL loads are offered to the fragment first, certificate errors stop the load, and
 * load errors hide the refresh view.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebpageViewClient extends WebViewClient {
    final WebpageFragment webpageFragment;

    WebpageViewClient(WebpageFragment webpageFragment) {
        this.webpageFragment = webpageFragment;
    }

    /**
     * Nothing happens when a page starts; progress display is left to WebpageChromeClient.
     */
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Called for every finished page, including each redirect target the WebView loads itself.
        WebpageFragment.onPageReady();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // True means the fragment consumed the URL; otherwise the default WebViewClient answer,
        // false, lets the WebView load it.
        boolean result = webpageFragment.shouldOverrideUrl(webView, s);
        if (!result) {
            result = super.shouldOverrideUrlLoading(webView, s);
        }

        return result;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate cannot be verified
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
        // Hiding refreshWebView takes the page area out of view after a failed load; the
        // superclass then does its default handling.
        webpageFragment.refreshWebView.setVisibility(View.GONE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
