/*
 * Each reply reaches onRawResponse on the main thread through JsonCallback, which has already
 * checked it for a 401 code; super logs it before parsing.
 */
package com.ralrelia.jewelryshop.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Order;

import org.json.JSONObject;

/**
 * Parses getOrderDetail: "data" is the order object. Like the order list, the order is stamped with
 * SystemClock.elapsedRealtime() for its payment countdown.
 */
final class OrderDetailCallback extends HttpUtils.JsonCallback {
    final OrderApi api;
    final OrderApi.OrderDetailListener listener;

    OrderDetailCallback(OrderApi api, HttpUtils.ErrorCallback errorCallback, OrderApi.OrderDetailListener listener) {
        super(errorCallback);
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String json) {
        super.onRawResponse(json);
        try {
            JSONObject res = new JSONObject(json);
            String code = res.optString("code");
            // code is read with optString, so both 200 and "200" pass; a non-numeric code makes
            // parseInt throw and lands in the catch below.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                Order order = JsonUtil.fromJson2(res.getJSONObject("data").toString(), Order.class);
                order.lastElapsedRealtime = SystemClock.elapsedRealtime();
                listener.onOrderDetail(order);
            } else if (!res.isNull("msg")) {
                listener.onError(res.optString("msg"));
            } else {
                listener.onError(HttpUtils.getDataParseError());
            }
        } catch (Exception e) {
            // Any exception, such as getJSONObject throwing on a missing "data", reports the
            // generic parse error.
            e.printStackTrace();
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
