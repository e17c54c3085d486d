/*
 * Replaces the web view's JavaScript alert with the app's own dialog, which has a fixed notice
 * title, shows the page's alert text and is closed by an OK button.
 */
package com.dorrafen.www.paymentcenter.ui.activities;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.paymentcenter.R;

final class WebChromeAlertClient extends WebChromeClient {
    final WebviewActivity activity;

    WebChromeAlertClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        // A fixed notice string as the title, and the page's alert text as the message.
        builder.setTitle(R.string.paymentcenter_notice);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.paymentcenter_ok,
                new DismissClickListener(this));
        CustomDialog dialog = builder.create();
        dialog.show();
        // Confirming at once lets the page's script continue before the user taps OK, while the
        // dialog stays on screen.
        result.confirm();
        // Returning true tells WebView the alert was handled here, so its own default alert dialog
        // is not shown as well.
        return true;
    }
}
