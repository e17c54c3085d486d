/*
 * Applies page options to the header. The head action is always hidden; when isShowShareIcon is
 * true, the right button also shows the share icon and gets a ShareClickListener bound to this
 * runnable.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.R;

import org.json.JSONObject;

final class WebpageShareIconRunnable implements Runnable {
    final WebpageFragment webpageFragment;
    final JSONObject options;

    WebpageShareIconRunnable(WebpageFragment webpageFragment, JSONObject options) {
        this.webpageFragment = webpageFragment;
        this.options = options;
    }

    @Override
    public void run() {
        // optBoolean gives false when the key is missing, so no share icon is added then.
        boolean isShowShareIcon = options.optBoolean("isShowShareIcon");

        webpageFragment.setHeadActionVisibility(View.GONE);
        if (isShowShareIcon) {
            // The icon is only ever added here; nothing in this runnable removes an icon that was
            // set earlier.
            webpageFragment.setRightImage(R.mipmap.ic_web_share);
            webpageFragment.setRightButtonListener(new ShareClickListener(this));
        }
    }
}
