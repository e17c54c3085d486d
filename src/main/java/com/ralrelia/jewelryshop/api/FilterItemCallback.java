/*
 * Loads the FilterItem entries requested through PromotionApi and delivers them with
 * ShapeListener.onShapes. It overrides onFailure, so a transport failure reaches the listener
 * directly as the network-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FilterItemCallback extends HttpUtils.JsonCallback {
    final PromotionApi presenter;
    final PromotionApi.ShapeListener listener;

    FilterItemCallback(PromotionApi presenter, HttpUtils.ErrorCallback errorCallback, PromotionApi.ShapeListener listener) {
        super(errorCallback);
        this.presenter = presenter;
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
                // data must be a JSON array; an object or a missing field throws and is reported
                // as a parse error. The array is turned back into text for JsonUtil.fromJsonArray,
                // which takes a string.
                JSONArray data = res.getJSONArray("data");
                ArrayList<FilterItem> items = JsonUtil.fromJsonArray(data.toString(), FilterItem.class);
                listener.onShapes(items);
            } else {
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception ignor) {
            // Catches parse failures and any exception thrown by onShapes alike.
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
