/*
 * Loads a page of PromotionItem entries for a SpecialPromptListener, reporting through
 * onSpecialPromotions and onError3 instead of onError. After parsing, the items pass through
 * assignCategoryAndTime with the request's page and then through applyDefaultActionType, in that
 * order, before delivery.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PromotionListCallback extends HttpUtils.JsonCallback {
    final PromotionApi presenter;
    final int page;
    final PromotionApi.SpecialPromptListener listener;

    PromotionListCallback(PromotionApi presenter, HttpUtils.ErrorCallback errorCallback, int page, PromotionApi.SpecialPromptListener listener) {
        super(errorCallback);
        this.presenter = presenter;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Request request, IOException exception) {
        // Network failures skip the JSON path entirely and reach onError3 with the network-error
        // text.
        listener.onError3(HttpUtils.getNetworkError());
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                JSONArray data = res.getJSONArray("data");
                ArrayList<PromotionItem> items = JsonUtil.fromJsonArray(data.toString(), PromotionItem.class);
                // The applyDefaultActionType step that follows is the only step
                // PromotionPageCallback does not have.
                PromotionApi.assignCategoryAndTime(items, page);
                PromotionApi.applyDefaultActionType(items);
                listener.onSpecialPromotions(items);
            } else {
                if (res.isNull("msg"))
                    listener.onError3(HttpUtils.getDataParseError());
                else
                    listener.onError3(res.optString("msg"));
            }
        } catch (Exception ignor) {
            // Covers non-numeric codes, a data field that is not an array, and exceptions from the
            // helpers or from onSpecialPromotions.
            listener.onError3(HttpUtils.getDataParseError());
        }
    }
}
