/*
 * Turns a rank upgrade prompt reply into a RankInfo for ShopApi.RankInfoCallback. When
 * data.promptFlag is 1, the four upgradePrompt fields and rank are copied into a new RankInfo. Any
 * other flag delivers null. A non-200 reply sends msg, possibly empty, to onError.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.model.RankInfo;

import org.json.JSONObject;

final class RankInfoHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.RankInfoCallback callback;
    
    RankInfoHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.RankInfoCallback listener) {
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
                // optJSONObject returns null for a missing data field. The optInt call that
                // follows then throws NullPointerException, which the catch reports as a parse
                // error.
                JSONObject data_object = map.optJSONObject("data");
                // optInt gives 0 for a missing or non-numeric promptFlag, so an absent flag
                // delivers null. A numeric string such as "1" is converted and counts as 1.
                if(data_object.optInt("promptFlag") == 1) {
                    RankInfo info = new RankInfo();
                    info.title = data_object.optString("upgradePrompt_text1");
                    info.content = data_object.optString("upgradePrompt_text2");
                    info.buttonText = data_object.optString("upgradePrompt_text3");
                    info.url = data_object.optString("upgradePrompt_text3_url");
                    // Missing text fields become empty strings and a missing rank becomes 0; none
                    // of these cause a failure.
                    info.rank = data_object.optInt("rank");
                    callback.onLoaded(info);
                }
                else {
                    callback.onLoaded((RankInfo)null);
                }
                return;
            }
            callback.onError(map.optString("msg"));
        }
        catch (Exception ex) {
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
