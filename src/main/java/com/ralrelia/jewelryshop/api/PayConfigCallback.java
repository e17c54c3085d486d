/*
 * Handles the reply to OrderApi.getYjfConfigInfo, passing the data object to onConfigLoaded on a
 * code of 200.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class PayConfigCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.PayConfigListener listener;

    PayConfigCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.PayConfigListener listener) {
        super(errorCallback);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // A 200 reply without an object in data throws, and the error becomes a parse
                // error.
                JSONObject data = res.getJSONObject("data");
                listener.onConfigLoaded(data);
            } else {
                // Here the presence of msg selects onNoData and the msg is not shown:
                // {"code":"404","msg":"none"} gives onNoData(), while {"code":"404"} gives the
                // parse-error text.
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onNoData();
            }
        } catch (Exception e) {
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
