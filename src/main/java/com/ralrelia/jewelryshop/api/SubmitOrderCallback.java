/*
 * Processes the server's answer about the order held by this callback and reports it to an
 * OrderApi.CancelOrderListener. On code 200 it sets that order's nested orderState to 1 in place
 * and passes the same object to onCancelled, so anything holding that reference sees the new
 * state. Other codes report "msg" or the parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.model.Order;

import org.json.JSONObject;

final class SubmitOrderCallback extends HttpUtils.JsonCallback {

    final OrderApi api;
    final OrderApi.CancelOrderListener callback;
    final Order order;

    SubmitOrderCallback(OrderApi api, HttpUtils.ErrorCallback errorCallback, OrderApi.CancelOrderListener callback, Order order) {
        super(errorCallback);
        this.api = api;
        this.callback = callback;
        this.order = order;
    }

    @Override
    public final void onRawResponse(String json) {
        super.onRawResponse(json);
        try {

            JSONObject jobj = new JSONObject(json);
            String code = jobj.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // A null order, or a null order.orders, throws here and is caught below, so it
                // reaches the listener as the parse-error text instead of onCancelled.
                order.orders.orderState = 1;
                callback.onCancelled(order);
            } else {
                if (!jobj.isNull("msg")) {
                    callback.onError(jobj.optString("msg"));
                }else{
                    callback.onError(HttpUtils.getDataParseError());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }

    }
}
