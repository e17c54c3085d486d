/*
 * Turns a favorites reply into a list of FavoriteItem for a ShopApi.FavoriteListCallback. On code
 * 200 the top-level "data" array is turned back into text and mapped by JsonUtil.fromJsonArray. On
 * any other code, msg or HttpUtils.getDataParseError() goes to onError. A transport failure that
 * reaches onFailure calls the listener's no-argument onError, and the IOException is not passed
 * on.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.FavoriteItem;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FavoriteListHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.FavoriteListCallback callback;
    
    FavoriteListHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.FavoriteListCallback listener) {
        super(errorCallback);
        owner = api;
        callback = listener;
    }
    
    @Override
    public final void onRawResponse(String data) {
        super.onRawResponse(data);
        try {
            JSONObject map = new JSONObject(data);
            // optString turns a numeric JSON code into text, so both 200 and "200" reach the
            // comparison as "200".
            String code = map.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // getJSONArray throws if data is missing or is not an array (for example an
                // object), and the catch reports that as a parse error.
                JSONArray ary = map.getJSONArray("data");
                ArrayList<FavoriteItem> list = JsonUtil.fromJsonArray(ary.toString(), FavoriteItem.class);
                callback.onLoaded(list);
                return;
            }
            // isNull is true both for an absent msg and for an explicit JSON null, so either case
            // falls through to the generic parse error.
            if (!map.isNull("msg")) {
                callback.onError(map.optString("msg"));
                return;
            }
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
        catch (Exception e) {
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
    }
    
    @Override
    public final void onFailure(Request request, IOException e) {
        callback.onError();
    }
}
