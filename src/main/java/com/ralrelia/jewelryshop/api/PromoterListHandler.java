/*
 * Reads a reply whose data.list array holds Promoter entries and delivers the list to
 * ShopApi.ClerkListCallback. A non-200 code forwards a non-null msg or the generic parse error. A
 * transport failure calls the listener's no-argument onError, and the IOException is not passed
 * on.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Promoter;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PromoterListHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.ClerkListCallback callback;
    
    PromoterListHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.ClerkListCallback listener) {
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
                // Both the data object and its list array are required; if either is missing the
                // call throws and the catch reports a parse error.
                JSONArray ary = map.getJSONObject("data").getJSONArray("list");
                ArrayList<Promoter> list = JsonUtil.fromJsonArray(ary.toString(), Promoter.class);
                callback.onLoaded(list);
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
    
    @Override
    public final void onFailure(Request request, IOException e) {
        callback.onError();
    }
}
