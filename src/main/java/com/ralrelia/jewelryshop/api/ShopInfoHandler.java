/*
 * Maps the data field of a code-200 reply to a ShopInfo and delivers it through
 * ShopApi.ShopInfoCallback. A non-200 or missing code calls onError with msg, and optString
 * supplies an empty string if msg is absent. When parsing throws, onError gets
 * HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.ShopInfo;

import org.json.JSONObject;

final class ShopInfoHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.ShopInfoCallback callback;
    
    ShopInfoHandler(
                           ShopApi api,
                           HttpUtils.ErrorCallback errorCallback, ShopApi.ShopInfoCallback listener) {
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
                // data is read with optString, so an object value reaches JsonUtil.fromJson2 as
                // its JSON text.
                ShopInfo shopInfo = JsonUtil.fromJson2(map.optString("data"), ShopInfo.class);
                callback.onLoaded(shopInfo);
                return;
            }
            else {
                callback.onError(map.optString("msg"));
                return;
            }
        }
        catch (Exception ex) {
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
    }
}
