/*
 * Reports the outcome of OrderApi.commitOrderPaid: a code of 200 calls onPaid with no payload, and
 * anything else reports msg or the shared parse-error text through onError.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class CommitPaidCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.CommitPaidListener listener;

    CommitPaidCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.CommitPaidListener listener) {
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
            // A missing code gives an empty string from optString, which fails the isEmpty test
            // before parseInt runs; for example {"msg":"x"} yields onError("x").
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                listener.onPaid();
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
