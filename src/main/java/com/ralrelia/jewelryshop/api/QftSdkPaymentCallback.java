/*
 * Handles the reply to OrderApi.qftSdkPayment: a code of 200 hands the data object unparsed to
 * onSdkPayment, and anything else gives an error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class QftSdkPaymentCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.QftSdkPaymentListener listener;

    QftSdkPaymentCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.QftSdkPaymentListener listener) {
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
                // A 200 reply whose data is missing or not an object throws here and is reported
                // as a parse error.
                JSONObject data = res.getJSONObject("data");
                listener.onSdkPayment(data);
            } else {
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception e) {
            // Prints the stack trace before reporting, so the cause stays visible alongside the
            // generic text.
            e.printStackTrace();
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
