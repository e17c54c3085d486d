/*
 * Parses the rush-buy product list from a server reply. On code 200 the products go to
 * onRushBuyLoaded; any other reply goes to onError with the server's "msg", or with the parse
 * error when there is none.
 */
package com.ralrelia.jewelryshop.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Product;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Parses the rush-buy products: "data" is the product array. Each product gets
 * SystemClock.elapsedRealtime() as lastElapsedRealtime, so its countdown can run from serverTime.
 */
final class RushBuyHandler extends HttpUtils.JsonCallback {
    final ProductListRequester owner;
    final ProductListRequester.PromotionCallback callback;

    RushBuyHandler(ProductListRequester owner, HttpUtils.ErrorCallback errorCallback, ProductListRequester.PromotionCallback callback) {
        super(errorCallback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // An empty code skips parseInt. A non-numeric code throws NumberFormatException, which
            // the catch below turns into the parse error.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // getJSONArray throws when "data" is missing or is not an array. So a code-200
                // reply without products ends in onError, not in an empty list.
                ArrayList<Product> list = JsonUtil.fromJsonArray(json.getJSONArray("data").toString(), Product.class);
                for (Product product : list) {
                    product.lastElapsedRealtime = SystemClock.elapsedRealtime();
                }
                callback.onRushBuyLoaded(list);
            } else if (!json.isNull("msg")) {
                callback.onError(json.optString("msg"));
            } else {
                callback.onError(HttpUtils.getDataParseError());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
