/*
 * Maps the top-level "data" array of a code-200 reply to PromotionItem objects and passes the list
 * to ShopApi.PromotionItemListCallback. A non-null msg is forwarded first; otherwise
 * HttpUtils.getDataParseError() is reported. That same error also covers malformed JSON, a
 * non-numeric code, and a data field that is not an array.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PromotionListHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.PromotionItemListCallback callback;
    
    PromotionListHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.PromotionItemListCallback listener) {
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
            // Here data must be the array itself, unlike IncomeListHandler, which reads data.list.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                JSONArray ary = map.getJSONArray("data");
                ArrayList<PromotionItem> list = JsonUtil.fromJsonArray(ary.toString(), PromotionItem.class);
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
}
