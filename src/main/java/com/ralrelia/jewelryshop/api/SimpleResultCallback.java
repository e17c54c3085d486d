/*
 * Handles a reply that carries only a status, for an OrderApi.PayInfoListener. When "code" is 200,
 * onCertificationSubmitted runs; if the reply also has a "msg", onError receives that text first.
 * Any other code reports "msg" or, lacking it, the parse-error text. Malformed JSON or a
 * non-numeric code also reports the parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class SimpleResultCallback extends HttpUtils.JsonCallback {

    final OrderApi api;
    final OrderApi.PayInfoListener callback;

    SimpleResultCallback(OrderApi api, HttpUtils.ErrorCallback errorCallback, OrderApi.PayInfoListener callback) {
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
                if (!jobj.isNull("msg")) {
                    callback.onError(jobj.optString("msg"));
                }
                callback.onCertificationSubmitted();
            } else {
                if (!jobj.isNull("msg")) {
                    callback.onError(jobj.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }
        } catch (Exception e) {
            // No stack trace is printed here; only the generic text reaches the listener.
            callback.onError(HttpUtils.getDataParseError());
        }

    }
}
