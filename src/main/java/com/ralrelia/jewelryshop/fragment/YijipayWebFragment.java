/*
 * Closes the payment web page when any URL containing "userId" loads; all other URLs go to
 * PromotionWebFragment's normal handling.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.TextUtils;
import android.webkit.WebView;

public class YijipayWebFragment extends PromotionWebFragment {

    @Override
    protected final boolean shouldOverrideUrl(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && url.contains("userId")) {
            // 地址中带有userId时关闭当前页面
            finishActivity();
            return true;
        }

        return super.shouldOverrideUrl(view, url);
    }

}
