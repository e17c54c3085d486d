/*
 * Parses the data field into a ShopConfig for ShopApi.ShopConfigCallback. Like
 * PromoterRankHandler, it passes a positive rank to ShopApi.updateMemberRank before delivering the
 * result. A non-200 or absent code sends msg to onError even if msg is empty. Thrown exceptions
 * become HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.ShopConfig;

import org.json.JSONObject;

final class ShopConfigHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.ShopConfigCallback callback;

    ShopConfigHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.ShopConfigCallback listener) {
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
                ShopConfig info = JsonUtil.fromJson2(map.optString("data"), ShopConfig.class);
                // A null config or a rank of 0 skips the rank update, but the config is still
                // passed to onLoaded.
                if (info != null && info.rank > 0) {
                    ShopApi.updateMemberRank(info.rank);
                }
                callback.onLoaded(info);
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
