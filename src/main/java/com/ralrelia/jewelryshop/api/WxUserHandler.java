/*
 * Parses a WXUserInfo from the data object of a code-200 reply and delivers it with
 * ShopApi.WxTokenCallback.onLoaded2. Every error goes to onError2. That is a non-null msg, or
 * HttpUtils.getDataParseError() for a reply that cannot be parsed or is incomplete. A
 * transport-level failure sends HttpUtils.getNetworkError() instead, so the listener receives
 * different text for a network failure than for a bad reply.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.WXUserInfo;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class WxUserHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.WxTokenCallback callback;
    
    WxUserHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.WxTokenCallback listener) {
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
                String inner = map.getJSONObject("data").toString();
                WXUserInfo info = JsonUtil.fromJson2(inner, WXUserInfo.class);
                callback.onLoaded2(info);
                return;
            }
            if (!map.isNull("msg")) {
                callback.onError2(map.optString("msg"));
                return;
            }
            callback.onError2(HttpUtils.getDataParseError());
            return;
        }
        catch (Exception ex) {
            callback.onError2(HttpUtils.getDataParseError());
            return;
        }
    }
    
    @Override
    public final void onFailure(Request request, IOException e) {
        // The IOException is replaced by the shared network error text, and its details are not
        // passed on.
        callback.onError2(HttpUtils.getNetworkError());
    }
}
