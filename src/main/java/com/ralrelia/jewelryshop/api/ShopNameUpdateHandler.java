/*
 * Handles a shop name update reply the same way as ShopNameSetHandler. Success passes the
 * constructor's name to onResult without updating the stored user. Other codes pass msg to
 * onError, and exceptions yield HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class ShopNameUpdateHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.TextResultCallback callback;
    /**
     * The constructor takes the name after the listener, the reverse of ShopNameSaveHandler's
     * argument order.
     */
    final String shopName;
    
    ShopNameUpdateHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.TextResultCallback listener, String name) {
        super(errorCallback);
        owner = api;
        callback = listener;
        shopName = name;
    }
    
    @Override
    public final void onRawResponse(String data) {
        super.onRawResponse(data);
        try {
            JSONObject map = new JSONObject(data);
            String code = map.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                callback.onResult(shopName);
            }
            else {
                callback.onError(map.optString("msg"));
            }
        }
        catch (Exception ex) {
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
