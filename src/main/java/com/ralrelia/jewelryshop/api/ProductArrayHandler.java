package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Product;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a product list of ProductListRequester: "data" is the product array itself.
 */
final class ProductArrayHandler extends HttpUtils.JsonCallback {
    final ProductListRequester owner;
    final ProductListCallback callback;

    ProductArrayHandler(ProductListRequester owner, HttpUtils.ErrorCallback errorCallback, ProductListCallback callback) {
        super(errorCallback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                JSONArray array = json.getJSONArray("data");
                ArrayList<Product> list = JsonUtil.fromJsonArray(array.toString(), Product.class);
                callback.onProductsLoaded(list);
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

    /**
     * As with GoodsListHandler, a network failure reaches onError through the base class and then
     * onErrorMessage.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        super.onFailure(request, e);
        callback.onErrorMessage(HttpUtils.getNetworkError());
    }
}
