/*
 * Loads one page of PromotionItem entries for PromotionApi and delivers them through
 * PromotionsListener.onPromotions. The page number given at construction is passed with the parsed
 * items to PromotionApi.assignCategoryAndTime before delivery. Transport failures are reported
 * directly to the listener as the network-error text.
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

final class PromotionItemCallback extends HttpUtils.JsonCallback {
    final PromotionApi presenter;
    /**
     * The page this request asked for; it is fixed for the callback's lifetime.
     */
    final int page;
    final PromotionApi.PromotionsListener listener;

    PromotionItemCallback(PromotionApi presenter, HttpUtils.ErrorCallback errorCallback, int page, PromotionApi.PromotionsListener listener) {
        super(errorCallback);
        this.presenter = presenter;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Request request, IOException exception) {
        listener.onError(HttpUtils.getNetworkError());
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // data must be an array; any other shape throws and is reported as a parse error,
                // as are exceptions from the static helper or from the listener.
                JSONArray data = res.getJSONArray("data");
                ArrayList<PromotionItem> items = JsonUtil.fromJsonArray(data.toString(), PromotionItem.class);
                PromotionApi.assignCategoryAndTime(items, page);
                listener.onPromotions(items);
            } else {
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception ignor) {
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
