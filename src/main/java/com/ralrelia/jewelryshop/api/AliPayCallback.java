/*
 * Handles the reply to OrderApi.createAliPayRequest: a code of 200 passes the data.requestParam
 * string to the listener, and anything else passes an error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class AliPayCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.AliPayListener listener;

    AliPayCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.AliPayListener listener) {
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
                // getJSONObject and getString throw when data or requestParam is missing, so a 200
                // reply without them ends in the parse-error branch below.
                JSONObject data = res.getJSONObject("data");
                listener.onAliPayRequest(data.getString("requestParam"));
            } else {
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception e) {
            // Non-numeric codes also arrive here, because parseInt throws on them.
            e.printStackTrace();
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
