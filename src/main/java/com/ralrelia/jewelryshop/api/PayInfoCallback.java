/*
 * Reports the outcome of OrderApi.commitBankInfo through onCertificationSubmitted or onError.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class PayInfoCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.PayInfoListener listener;

    PayInfoCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.PayInfoListener listener) {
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
                // On success a present msg is shown first through onError, and
                // onCertificationSubmitted still runs afterwards, so {"code":"200","msg":"ok"}
                // produces both calls in that order.
                if (!res.isNull("msg"))
                    listener.onError(res.optString("msg"));

                listener.onCertificationSubmitted();
            } else {
                // Failure replies report msg, or the shared parse-error text when msg is null or
                // missing.
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception e) {
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
