/*
 * Parses a PromoterRank from the data field and reports it to ShopApi.PromoterRankCallback. Before
 * that, it passes a positive rank to the static ShopApi.updateMemberRank. A non-200 or missing
 * code sends msg straight to onError, possibly as an empty string.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.PromoterRank;

import org.json.JSONObject;

final class PromoterRankHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.PromoterRankCallback callback;
    
    PromoterRankHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.PromoterRankCallback listener) {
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
                // optString turns a missing data field into an empty string rather than throwing,
                // so what the listener then receives depends on JsonUtil.fromJson2.
                PromoterRank rank = JsonUtil.fromJson2(map.optString("data"), PromoterRank.class);
                // A null result, or a rank of 0 or below, skips the update but is still delivered
                // to onLoaded.
                if (rank != null && rank.rank > 0) {
                    ShopApi.updateMemberRank(rank.rank);
                }
                callback.onLoaded(rank);
            }
            else {
                callback.onError(map.optString("msg"));
            }
        }
        catch (Exception ex) {
            // The try also wraps the listener calls, so an exception thrown inside onLoaded is
            // reported as a parse error through onError.
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
