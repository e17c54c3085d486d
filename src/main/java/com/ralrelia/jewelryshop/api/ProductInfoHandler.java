/*
 * Reaches onRawResponse on the main thread through JsonCallback, after the 401 check; it ends by
 * handing the listener either a product, possibly null, or an error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Product;

import org.json.JSONObject;

/**
 * Parses one product: "data" is the product object; a missing or null one gives null.
 */
final class ProductInfoHandler extends HttpUtils.JsonCallback {
    final ProductListRequester owner;
    final ProductListRequester.ProductLoadListener listener;

    ProductInfoHandler(ProductListRequester owner, HttpUtils.ErrorCallback errorCallback, ProductListRequester.ProductLoadListener listener) {
        super(errorCallback);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // A code of 200 or "200" passes; a non-numeric code makes parseInt throw and is
            // reported as a parse error by the catch.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // optJSONObject gives null for a missing or JSON-null "data" instead of throwing
                // as getJSONObject would, so this branch can still succeed with null.
                JSONObject data = json.optJSONObject("data");
                Product product = data == null ? null : JsonUtil.fromJson2(data.toString(), Product.class);
                if (product != null) {
                    // serverTime was read now; the detail's sale clock counts on from here
                    product.lastElapsedRealtime = android.os.SystemClock.elapsedRealtime();
                }
                listener.onProductLoaded(product);
            } else if (!json.isNull("msg")) {
                // Only a non-200 reply reaches here; it uses the server's msg when one is present,
                // otherwise the generic parse error below.
                listener.onError(json.optString("msg"));
            } else {
                listener.onError(HttpUtils.getDataParseError());
            }
        } catch (Exception e) {
            // Any exception, from malformed JSON to a failure in fromJson2, becomes the generic
            // parse error for the listener.
            e.printStackTrace();
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
