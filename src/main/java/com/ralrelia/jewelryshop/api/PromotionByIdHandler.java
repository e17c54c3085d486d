/*
 * Handles the market-prompt list reply. On code 200 it parses the data array into PromotionItem
 * objects, sets each one's category id and elapsed-realtime reading, and passes the list to
 * onPromptsLoaded. Other codes report onError with msg or the parse-error text. A missing data
 * array or bad JSON is reported as a parse error.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.ArrayList;

import org.json.JSONObject;

final class PromotionByIdHandler extends HttpUtils.JsonCallback {
    final PromotionApi api;
    final int cateId;
    final PromotionApi.MarketPromptListener listener;

    PromotionByIdHandler(PromotionApi jewellerApi, HttpUtils.ErrorCallback errorCallback, int i, PromotionApi.MarketPromptListener listener) {
        super(errorCallback);
        this.api = jewellerApi;
        this.cateId = i;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String str) {
        super.onRawResponse(str);
        try {
            JSONObject json = new JSONObject(str);
            String code = json.optString("code");
            if (TextUtils.isEmpty(code) || Integer.parseInt(code) != 200) {
                if (!json.isNull("msg")) {
                    this.listener.onError(json.optString("msg"));
                    return;
                } else {
                    this.listener.onError(HttpUtils.getDataParseError());
                    return;
                }
            }
            ArrayList<PromotionItem> promotions = JsonUtil.fromJsonArray(json.getJSONArray("data").toString(), PromotionItem.class);
            // Items are stamped before delivery, so the listener receives them with cateId already
            // set. A null list from the parser is passed on unchanged.
            PromotionApi.assignCategoryAndTime(promotions, this.cateId);
            this.listener.onPromptsLoaded(promotions);
        } catch (Exception e) {
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
