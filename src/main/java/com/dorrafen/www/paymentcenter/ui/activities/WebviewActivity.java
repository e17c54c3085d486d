/*
 * Screen that shows one URL in a WebView under a header carrying a title. Callers open it through
 * start, which puts the title and URL into intent extras, and onCreate reads them back. Before the
 * page loads, onCreate installs two clients: page alerts appear as app dialogs, and SSL errors
 * stop the load.
 */
package com.dorrafen.www.paymentcenter.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.view.PaymentCenterHeader2;
import com.dorrafen.www.paymentcenter.R;

public class WebviewActivity extends BaseActivity {
    WebView webView;
    PaymentCenterHeader2 header;
    private String title;
    private String url;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity already runs in the task, the activities
        // above it are closed first.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentcenter_webview_activity);
        header = (PaymentCenterHeader2) this
                .findViewById(R.id.paymentcenter_header2);
        webView = (WebView) findViewById(R.id.paymentcenter_webview_activity_webview_wv);
        // Both clients are set before loadUrl, so alerts and SSL errors from the very first load
        // already go through them.
        webView.setWebChromeClient(new WebChromeAlertClient(this));
        webView.setWebViewClient(new SslCheckingWebViewClient(this));

        Bundle bundle = getIntent().getExtras();
        // When an extra is absent, title or url stays null, and that null is passed unchanged to
        // setTitle and loadUrl below.
        if (bundle != null && bundle.containsKey("title")) {
            title = bundle.getString("title");
        }
        if (bundle != null && bundle.containsKey("url")) {
            url = bundle.getString("url");
        }

        header.setTitle(title);
        webView.loadUrl(url);
    }

}
