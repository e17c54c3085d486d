/*
 * Parses an order-list reply into Order objects for an OrderApi.OrderListListener. On code 200,
 * the array under data.orderList is mapped by JsonUtil.fromJsonArray. Each order is stamped with
 * the current elapsed-realtime clock before onOrders receives the list. Other codes report "msg"
 * or the generic parse-error text. A transport failure runs the inherited handling and then calls
 * onEmpty instead of onError.
 */
package com.ralrelia.jewelryshop.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Order;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

final class OrderListCallback extends HttpUtils.JsonCallback {

    final OrderApi api;
    final OrderApi.OrderListListener callback;

    OrderListCallback(OrderApi api, HttpUtils.ErrorCallback errorCallback, OrderApi.OrderListListener callback) {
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
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                JSONObject jdata = jobj.getJSONObject("data");
                // A JSONArray's toString is at least "[]", never empty, so an empty orderList
                // yields an empty list and onOrders still runs. A missing orderList or "data"
                // throws and ends in the parse-error text.
                List<Order> orders = JsonUtil.fromJsonArray(jdata.getJSONArray("orderList").toString(), Order.class);
                for (int i = 0; i < orders.size(); i++) {
                    Order order = orders.get(i);
                    // elapsedRealtime counts from boot, including deep sleep, and is unaffected by
                    // wall-clock changes. Every order in one batch gets nearly the same stamp.
                    order.lastElapsedRealtime = SystemClock.elapsedRealtime();
                }
                callback.onOrders(orders);
            } else {
                if (!jobj.isNull("msg")) {
                    callback.onError(jobj.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }

    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The inherited failure handling runs first; the listener is then told the list is empty
        // rather than given an error message.
        super.onFailure(request, e);
        callback.onEmpty();
    }
}
