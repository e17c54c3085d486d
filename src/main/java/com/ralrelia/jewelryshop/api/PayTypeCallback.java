/*
 * Handles the reply to OrderApi.getPayType, passing the data field as text to onPayType on a code
 * of 200.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class PayTypeCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.PayTypeListener listener;

    PayTypeCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.PayTypeListener listener) {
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
                // optString does not throw here: a missing data gives an empty string and other
                // values give their text form, so a 200 reply always reaches onPayType.
                String data = res.optString("data");
                listener.onPayType(data);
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
