/*
 * Routes page progress and JavaScript dialogs to the webpage fragment. Progress drives the
 * progress bar and ends the pull-to-refresh at 100. Alert, confirm and prompt each open a
 * PromptDialog with the fixed confirm and cancel labels, plus a callback that answers the
 * JsResult.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class WebpageChromeClient extends WebChromeClient {
    final WebpageFragment webpageFragment;
    final String confirmText;
    final String cancelText;

    WebpageChromeClient(WebpageFragment webpageFragment, String confirmText, String cancelText) {
        this.webpageFragment = webpageFragment;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // The progress bar may be absent, but the refresh view is still completed at 100 below.
        if (webpageFragment.progressBar != null) {
            webpageFragment.progressBar.setVisibility(View.VISIBLE);
            webpageFragment.progressBar.setProgress(i);

            // At 100 the bar is set and then hidden at once; below that, for example at 40, it
            // stays visible at 40 percent.
            if (i == 100) {
                webpageFragment.progressBar.setVisibility(View.GONE);
            }
        }

        if (i == 100) {
            // Completing the refresh here ends a pull-to-refresh only once the page is fully
            // loaded.
            webpageFragment.refreshWebView.onRefreshComplete();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        PromptDialog.create(webpageFragment.getActivity())
            .show(message, null, confirmText, cancelText,
                new WebpageJsAlertCallback(this, result));

        // Returning true tells the WebView the dialog is handled here; the page's script waits
        // until the callback confirms or cancels.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Same dialog as for alerts; the callback's choice becomes confirm()'s true or false in
        // the page.
        PromptDialog.create(webpageFragment.getActivity())
            .show(message, null, confirmText, cancelText,
                new WebpageJsConfirmCallback(this, result));

        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
        JsPromptResult result) {
        // Only the message is shown; defaultValue is not passed to the dialog.
        PromptDialog.create(webpageFragment.getActivity())
            .show(message, null, confirmText, cancelText,
                new WebpageJsPromptCallback(this, result));

        return true;
    }
}
