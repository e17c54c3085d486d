/*
 * Parses a JSON reply with a string "code" and an optional "msg" and reports the result to a
 * ShopApi.UnbindCallback. A code of 200 calls the listener's no-argument onError, then calls
 * onError(msg) as well if msg is non-null. Any other code forwards msg. A reply with no msg, or
 * one that fails to parse, yields HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class ActionHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.UnbindCallback callback;
    
    ActionHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.UnbindCallback listener) {
        super(errorCallback);
        owner = api;
        callback = listener;
    }
    
    @Override
    public final void onRawResponse(String data) {
        super.onRawResponse(data);
        try {
            JSONObject map = new JSONObject(data);
            String code = map.optString("code");
            // optString yields an empty string for a missing code, so the isEmpty check keeps
            // parseInt from seeing it. A non-numeric code such as "ok" throws
            // NumberFormatException and lands in the catch below.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                callback.onError();
                if (!map.isNull("msg")) {
                    callback.onError(map.optString("msg"));
                }
                return;
            }
            if (!map.isNull("msg")) {
                callback.onError(map.optString("msg"));
                return;
            }
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
        catch (Exception ex) {
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
    }
}
