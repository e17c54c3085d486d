/*
 * Base for pages that show the URL from getUrl in a pull-to-refresh WebView with JavaScript
 * enabled. Page script calls a bridge registered as promotion, and its onResponse passes a JSON
 * string to handleJsCall. handleJsCall dispatches on the type field to share, open a product,
 * fetch product info, play a video, handle a share icon, return user JSON, or open the income or
 * favorites screens. A fetched product returns through onProductLoaded, and finishActivity walks
 * WebView history back before closing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ProductListRequester;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshWebView;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.ShareMenuPopup;

import org.json.JSONObject;

public abstract class WebpageFragment extends BaseFragment implements ProductListRequester.ProductLoadListener {
    static final String TAG = WebpageFragment.class.getSimpleName();

    protected View rootView;
    protected ProgressBar progressBar;
    PullToRefreshWebView refreshWebView;

    protected static void onPageReady() {
    }

    /**
     * Shorthand for the WebView inside the pull-to-refresh wrapper, valid only after
     * createFragmentContent has run.
     */
    private WebView getWebView() {
        return refreshWebView.getRefreshableView();
    }


    @Override
    public final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_webpage, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.web_progress);
        refreshWebView = (PullToRefreshWebView) rootView.findViewById(R.id.webview);
        WebSettings settings = refreshWebView.getRefreshableView().getSettings();

        // setMixedContentMode exists only from Lollipop on, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }

        settings.setJavaScriptEnabled(true);
        String cancel = getString(R.string.label_cancel);
        String confirm = getString(R.string.label_confirm);
        // The clients are set before loadUrl, so the first load already goes through them.
        getWebView().setWebViewClient(new WebpageViewClient(this));
        getWebView().setWebChromeClient(new WebpageChromeClient(this, cancel, confirm));
        JsBridge jsBridge = new JsBridge();
        // Page script reaches JsBridge.onResponse through the name promotion.
        getWebView().addJavascriptInterface(jsBridge, "promotion");
        // With an empty getUrl, nothing is loaded.
        if (!TextUtils.isEmpty(getUrl())) {
            refreshWebView.getRefreshableView().loadUrl(getUrl());
        }
        setBackClickListener(new WebpageBackClickListener(this));
        return rootView;
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    protected boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * get url to load
     *
     * @return url
     */
    protected abstract String getUrl();

    /**
     * js interface to provide method to web view js call
     */
    private final class JsBridge {

        /**
         * The JavascriptInterface annotation is what makes this method visible to page script on
         * API 17 and later.
         */
        @JavascriptInterface
        public final String onResponse(String response) {
            return handleJsCall(response);
        }
    }

    /**
     * when js call, call this method to get response
     *
     * @param response request
     * @return response to js
     */
    protected final String handleJsCall(String response) {
        // Empty or null input returns an empty string without any parsing.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when type is missing or not a number, which sends control to the
                // catch block; optLong gives goodsId 0 when it is absent.
                int type = jsonObject.getInt("type");
                long goodsId = jsonObject.optLong("goodsId");
                if (type == 1) {
                    ShareObject share = new ShareObject();
                    share.title = getString(R.string.label_invitation_share_title);
                    share.desc = getString(R.string.label_invitation_share_desc);
                    share.imgUrl = String.format("drawable://%s", R.drawable.ic_invitation_share_icon);

                    // A null current user throws here and ends in the catch toast.
                    long userId = BaseApplication.getInstance().getCurrentUser().userId;
                    String host = AppConfig.getInstance().getBaseUrl();
                    share.webUrl = String.format("%s/lyzb_app/h5/transit/invite.do?id=%s", host, userId);
                    // The page's script calls in on the WebView's own thread; the popup is shown on
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (shareDialog2 == null) {
                                shareDialog2 = new ShareMenuPopup(getActivity(), rootView);
                            }
                            shareDialog2.setShareObject(share);
                            shareDialog2.setImVisible(View.GONE);
                            shareDialog2.setMultiPhotoVisible(View.GONE);
                            shareDialog2.showAtBottom();
                        }
                    });
                } else if (type == 3) {
                    Product product = new Product();
                    product.goodsId = goodsId;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.ralrelia.jewelryshop.Data", product);
                    Navigator.openProductDetail(getActivity(), bundle);
                } else if (type == 2) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogs.showProgressWithoutText(getActivity());
                        }
                    });
                    // This fragment is the listener, so the result arrives at onProductLoaded or
                    // onError, and onError dismisses the progress dialog.
                    ProductListRequester requester = new ProductListRequester();
                    requester.getGoodsInfoById(goodsId, this);
                } else if (type == 4) {
                    String url = jsonObject.optString("videoUrl");
                    Bundle data = new Bundle();
                    data.putString("com.ralrelia.jewelryshop.Data", url);
                    Navigator.openVideoPlayer(getActivity(), data);
                } else if (type == 5) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new WebpageShareIconRunnable(this, jsonObject));
                    }
                } else if (type == 6) {
                    User user = BaseApplication.getInstance().getCurrentUser();
                    // Type 6 is the only case that returns a non-empty reply: the user serialized
                    // to JSON plus a version field.
                    JSONObject temp = new JSONObject(JsonUtil.toJson2(user));
                    temp.put("version", "1.4.0");
                    return temp.toString();
                } else if (type == 7) {
                    Navigator.openIncomeMain(getActivity());
                } else if (type == 8) {
                    Navigator.openFavoriteProducts(getActivity());
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON, shows a failure toast and then falls
                // through to return an empty string.
                showToast(getString(R.string.label_getting_data_fail));
            }
        }

        return "";
    }

    @Override
    public final void onProductLoaded(final Product product) {
        // A null product or a detached fragment drops the result; otherwise WebpageProductTask
        // runs on the UI thread.
        if (product != null && getActivity() != null) {
            getActivity().runOnUiThread(new WebpageProductTask(this, product));
        }
    }

    @Override
    public final boolean finishActivity() {
        // Example: after following two links, two back presses walk the history before
        // super.finishActivity runs.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        } else {
            return super.finishActivity();
        }
    }

    /**
     * The share popup is built on the first type 1 call from script and reused by later ones.
     */
    ShareMenuPopup shareDialog2;
}
