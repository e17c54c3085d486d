/*
 * Passes the raw "data" object of a code-200 reply to ShopApi.AccountInfoCallback.onLoaded without
 * mapping it to a model. Other codes forward a non-null msg. A missing msg, or any exception,
 * reports HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class JsonHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.AccountInfoCallback callback;
    
    JsonHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.AccountInfoCallback listener) {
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
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // getJSONObject throws when data is absent or is not an object, so the listener
                // gets a parse error rather than a null object.
                JSONObject inner = map.getJSONObject("data");
                callback.onLoaded(inner);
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
