/*
 * Maps the "data" object of a reply to a Promoter for ShopApi.PromoterCallback. Code 200 delivers
 * the parsed promoter and 503 delivers null as an empty result. Any other non-empty code forwards
 * msg directly. Only a missing code checks msg with isNull before falling back to
 * HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Promoter;

import org.json.JSONObject;

final class PromoterHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.PromoterCallback callback;
    
    PromoterHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.PromoterCallback listener) {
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
            // For example, code "404" with no msg reaches onError with an empty string, because
            // optString returns "" for a missing key.
            if (!TextUtils.isEmpty(code)) {
                if (Integer.parseInt(code) == 200) {
                    String inner = map.getJSONObject("data").toString();
                    Promoter promoter = JsonUtil.fromJson2(inner, Promoter.class);
                    callback.onLoaded(promoter);
                    return;
                }
                // code 503 is reported as an empty result
                if (Integer.parseInt(code) == 503) {
                    // The cast picks the Promoter overload of onLoaded for the null argument.
                    callback.onLoaded((Promoter) null);
                    return;
                }
                callback.onError(map.optString("msg"));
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
