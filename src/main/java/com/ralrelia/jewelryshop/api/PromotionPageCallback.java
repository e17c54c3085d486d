/*
 * Loads a page of PromotionItem entries for a SpecialPromptListener, runs them through
 * assignCategoryAndTime with the page fixed at construction, and hands them to
 * onSpecialPromotions. Errors of every kind go to onError3: the network-error text for transport
 * failures, and msg or the parse-error text for failed or unreadable replies.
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

final class PromotionPageCallback extends HttpUtils.JsonCallback {
    final PromotionApi presenter;
    final int page;
    final PromotionApi.SpecialPromptListener listener;

    PromotionPageCallback(PromotionApi presenter, HttpUtils.ErrorCallback errorCallback, int page, PromotionApi.SpecialPromptListener listener) {
        super(errorCallback);
        this.presenter = presenter;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Request request, IOException exception) {
        listener.onError3(HttpUtils.getNetworkError());
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // data must be an array, or a parse error follows. Unlike PromotionListCallback,
                // this callback does not call applyDefaultActionType on the items.
                JSONArray data = res.getJSONArray("data");
                ArrayList<PromotionItem> items = JsonUtil.fromJsonArray(data.toString(), PromotionItem.class);
                PromotionApi.assignCategoryAndTime(items, page);
                listener.onSpecialPromotions(items);
            } else {
                // {"code":"500","msg":"busy"} gives onError3("busy"), while {"code":"500"} gives
                // the parse-error text.
                if (res.isNull("msg"))
                    listener.onError3(HttpUtils.getDataParseError());
                else
                    listener.onError3(res.optString("msg"));
            }
        } catch (Exception ignor) {
            listener.onError3(HttpUtils.getDataParseError());
        }
    }
}
