/*
 * Parses a keyword-search reply into Product objects for a ProductListCallback. After the parent
 * sees the raw text, a 200 "code" means the items are read from the "list" array inside the "data"
 * object and converted by JsonUtil.fromJsonArray. Other codes report "msg", or the generic parse
 * error, through onError. Transport failures go to onErrorMessage with the network error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchGoodsHandler extends HttpUtils.JsonCallback {
    final SearchApi owner;
    final ProductListCallback callback;

    SearchGoodsHandler(SearchApi owner, HttpUtils.ErrorCallback callback, ProductListCallback callback1) {
        super(callback);
        this.owner = owner;
        this.callback = callback1;
    }

    @Override
    public void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String strCode = json.optString("code");
            // OK
            if (!TextUtils.isEmpty(strCode) && Integer.parseInt(strCode) == 200) {
                // Both lookups throw when their key is missing, so a 200 reply without data.list
                // is reported as a parse error.
                JSONObject data = json.getJSONObject("data");
                JSONArray array = data.getJSONArray("list");
                ArrayList<Product> list = JsonUtil.fromJsonArray(array.toString(), Product.class);
                callback.onProductsLoaded(list);

            } else {
                // error
                if (!json.isNull("msg")) {
                    // A missing or JSON-null msg falls back to the generic parse-error text
                    // instead.
                    callback.onError(json.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }

        } catch (Exception e) {
            // Exceptions from onProductsLoaded are also caught here and reported as parse errors.
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        super.onFailure(request, e);
        // Network failures use onErrorMessage, not onError.
        callback.onErrorMessage(HttpUtils.getNetworkError());
    }

}
