package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.YjfAccount;

import org.json.JSONObject;

/**
 * Loads the account for getYjfAccountInfo; a failure reply goes to onRequestFailed, a malformed
 * one to onError(String).
 */
final class YjfAccountCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.YjfAccountListener listener;

    YjfAccountCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.YjfAccountListener listener) {
        super(errorCallback);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // data must be a JSON object; a missing or null one throws and ends in
                // onError(String), which a failure code never reaches.
                JSONObject data = res.getJSONObject("data");
                YjfAccount account = JsonUtil.fromJson2(data.toString(), YjfAccount.class);
                listener.onAccountLoaded(account);
            } else {
                // any failure reply, with or without a message, ends in the same callback
                listener.onRequestFailed();
            }
        } catch (Exception e) {
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
