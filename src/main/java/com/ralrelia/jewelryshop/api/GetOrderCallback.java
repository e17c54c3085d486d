/*
 * Turns the reply to an order request into an Order for an OrderApi.CreateOrderListener, and
 * attaches a numeric code to every error. Code 200 delivers the order, or null when "data" is
 * absent or has no "orders" field. Other codes pass through unchanged with the server's "msg". A
 * missing code is reported as 503 with the network-error text, and bad JSON as 503 with the
 * parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Order;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class GetOrderCallback extends HttpUtils.JsonCallback {

    final OrderApi api;
    final OrderApi.CreateOrderListener callback;

    GetOrderCallback(OrderApi api, HttpUtils.ErrorCallback errorCallback, OrderApi.CreateOrderListener callback) {
        super(errorCallback);
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onRawResponse(String json) {
        super.onRawResponse(json);
        try {
            JSONObject jobj = new JSONObject(json);
            String code = jobj.optString("code");
            if (!TextUtils.isEmpty(code)) {
                int codeInt = Integer.parseInt(code);
                if (codeInt == 200) {
                    Order order = null;
                    // isNull is true both for an absent key and for a JSON null, so either case
                    // leaves order null but still counts as success.
                    if (!jobj.isNull("data")) {
                        JSONObject jsonData = jobj.getJSONObject("data");
                        if (jsonData != null && !jsonData.isNull("orders")) {
                            // The whole "data" object is mapped onto Order, not just its "orders"
                            // field.
                            order = JsonUtil.fromJson2(jobj.optString("data"), Order.class);
                        }
                    }
                    callback.onCreated(order);
                } else {
                    callback.onError(codeInt, jobj.optString("msg"));
                }
            } else {
                callback.onError(503, HttpUtils.getNetworkError());
            }
        } catch (Exception e) {
            callback.onError(503, HttpUtils.getDataParseError());
        }
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        // super.onFailure is not called here, so only the listener hears of a transport failure,
        // as a 503 with the network-error text.
        callback.onError(503, HttpUtils.getNetworkError());
    }
}
