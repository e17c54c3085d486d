/*
 * Turns the JSON reply of a goods-list request into Product objects for a ProductListCallback.
 * onRawResponse first hands the raw text to the parent JsonCallback, then reads the string "code".
 * Only a numeric 200 leads to onProductsLoaded, with the "data" array mapped through
 * JsonUtil.fromJsonArray. Any other code, or any exception while parsing, ends in onError.
 * Transport failures take the separate onFailure path and reach onErrorMessage with the network
 * error text.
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

final class GoodsListHandler extends HttpUtils.JsonCallback {
    final HttpUtils owner;
    final ProductListCallback callback;

    /**
     * SearchApi passes the same object as both callback and callback1: the first goes to the
     * parent as its error sink, and the second receives every result.
     */
    GoodsListHandler(HttpUtils owner, HttpUtils.ErrorCallback callback, ProductListCallback callback1) {
        super(callback);
        this.owner = owner;
        this.callback = callback1;
    }

    @Override
    public void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            // optString yields "200" whether the code is a JSON number or a string, and "" when
            // the key is missing, which the emptiness check routes to the error branch; a
            // non-numeric code such as "ok" makes parseInt throw and lands in the catch.
            String strCode = json.optString("code");
            // OK
            if (!TextUtils.isEmpty(strCode) && Integer.parseInt(strCode) == 200) {

                // getJSONArray throws if "data" is absent or not an array, so a 200 reply without
                // a list is reported as a parse error, not as an empty list.
                JSONArray array = json.getJSONArray("data");
                ArrayList<Product> list = JsonUtil.fromJsonArray(
                        array.toString(), Product.class);
                callback.onProductsLoaded(list);

            } else {
                // error
                if (!json.isNull("msg")) {
                    // isNull is true both for a missing key and for an explicit JSON null, so only
                    // a real message is shown; otherwise the generic parse-error text is used.
                    callback.onError(json.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }

        } catch (Exception e) {
            // Because the whole block sits inside the try, an exception thrown by onProductsLoaded
            // itself is also reported here as a parse error.
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        super.onFailure(request, e);
        // Network failures use onErrorMessage rather than onError, after the parent has seen the
        // failure.
        callback.onErrorMessage(HttpUtils.getNetworkError());
    }
}
