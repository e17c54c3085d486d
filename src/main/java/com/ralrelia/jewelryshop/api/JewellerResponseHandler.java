/*
 * Parses a shop-owner info reply. With code 200, the data field is read as a string and
 * JsonUtil.fromJson2 turns it into a Jeweller, which is delivered to onShoperInfo. Otherwise
 * onError receives the server msg or the parse-error text, and parsing exceptions also end in
 * onError.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Jeweller;

import org.json.JSONObject;

final class JewellerResponseHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.ShoperInfoListener listener;

    JewellerResponseHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.ShoperInfoListener listener) {
        super(errorCallback);
        this.api = jewellerApi;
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
            // Unlike getJSONObject, optString does not throw when data is missing. It yields "",
            // and that string is still handed to fromJson2.
            this.listener.onShoperInfo(JsonUtil.fromJson2(json.optString("data"), Jeweller.class));
        } catch (Exception e) {
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
