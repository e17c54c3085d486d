/*
 * Reads only the code of a reply and signals ShopApi.RealNameCheckCallback. Code 200 calls its
 * no-argument onError and any other or missing code calls onFinish. A parse exception calls
 * onError with HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class SimpleHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.RealNameCheckCallback callback;
    
    SimpleHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.RealNameCheckCallback listener) {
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
            // msg and data are ignored; for example, {"code":"500","msg":"x"} calls onFinish and
            // the text is not passed on.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                callback.onError();
            }
            else {
                callback.onFinish();
            }
        }
        catch (Exception ignored) {
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
