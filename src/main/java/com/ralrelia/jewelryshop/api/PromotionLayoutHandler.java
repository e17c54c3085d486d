/*
 * Builds the list of promotion entries from a layout reply and delivers it to a
 * PromotionListCallback. onRawResponse passes the raw text to the parent and checks that "code" is
 * 200. It then maps each object of the "data" array, field by field, into a PromotionItem, stamps
 * it with the elapsed-realtime clock and marks it as a grid item. Any other code sends
 * optString("msg") to onError, which is "" when the key is missing, and any parsing exception
 * sends the generic data-parse error.
 */
package com.ralrelia.jewelryshop.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class PromotionLayoutHandler extends HttpUtils.JsonCallback {

    final ShopApi owner;
    final ShopApi.PromotionListCallback callback;

    PromotionLayoutHandler(ShopApi owner, HttpUtils.ErrorCallback errorCallback, ShopApi.PromotionListCallback callback) {
        super(errorCallback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String strCode = json.optString("code");
            // OK
            if (!TextUtils.isEmpty(strCode) && Integer.parseInt(strCode) == 200) {
                // optJSONArray returns null instead of throwing, so a missing or non-array "data"
                // is not treated as an error here.
                JSONArray array = json.optJSONArray("data");
                // The list stays null when "data" is missing or empty, so onLoaded can receive
                // null rather than an empty list, and receivers must handle both.
                List<PromotionItem> list = null;
                if (array != null && array.length() > 0) {
                    list = new ArrayList<PromotionItem>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws if an element is not an object, which abandons the
                        // whole list and reports a parse error.
                        JSONObject obj = array.getJSONObject(i);
                        PromotionItem item = new PromotionItem();
                        item.name = obj.optString("moudleName");
                        item.H5url = obj.optString("forwardUrl");
                        // The opt getters fall back to "" for strings and 0 for numbers when a key
                        // is missing, so absent fields never throw.
                        item.activeId = obj.optInt("id");
                        item.actionType = obj.optInt("actionType");
                        item.imgUrl = obj.optString("activityImage");
                        item.iconUrl = obj.optString("iconUrl");
                        item.subIconUrl = obj.optString("subIconUrl");
                        item.startTime = obj.optLong("startTime");
                        item.endTime = obj.optLong("endTime");
                        item.serverTime = obj.optLong("serverTime");
                        item.activeDesc = obj.optString("activeDesc");
                        item.activeType = obj.optInt("activeType");

                        // 加上一些标识
                        item.lastElapsedRealtime = SystemClock.elapsedRealtime();
                        // Every item of one reply gets nearly the same elapsedRealtime stamp, a
                        // monotonic clock unaffected by changes to the device's wall time, stored
                        // next to the server's serverTime.
                        item.isGridItem = true;

                        list.add(item);
                    }
                }
                callback.onLoaded(list);

            } else {
                // error
                callback.onError(json.optString("msg"));
            }

        } catch (Exception e) {
            // Errors caught here include a non-numeric code, a non-object element and exceptions
            // thrown by onLoaded itself, all reported with the generic parse-error text.
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
