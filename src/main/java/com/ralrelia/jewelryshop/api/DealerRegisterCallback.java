/*
 * Handles the reply to OrderApi.registerDealer by flattening the data object into a key=value&
 * string and passing it to onRegistered. Failure replies take the same msg-or-parse-error route as
 * the other order callbacks.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

final class DealerRegisterCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.DealerRegisterListener listener;

    DealerRegisterCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.DealerRegisterListener listener) {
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
                JSONObject data = res.getJSONObject("data");
                Iterator<String> keysIt = data.keys();

                // Each pair is followed by '&', so {"a":1,"b":"x"} becomes "a=1&b=x&" and an empty
                // data object gives "". Pairs follow the order that data.keys() yields, and values
                // are appended in their toString form.
                StringBuilder params = new StringBuilder();
                while (keysIt.hasNext()) {
                    String key = keysIt.next();
                    params.append(key).append("=").append(data.get(key)).append("&");
                }
                listener.onRegistered(params.toString());
            } else {
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
