/*
 * Handles the shop-logo upload reply for ShopLogoListener, keeping a key given at construction
 * that is returned on success. Code 200 calls onLogoUpdated with that key and the server msg. A
 * non-200 code, bad JSON or a transport failure calls onLogoFailed, with msg, the parse-error text
 * or the network-error text respectively.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class KeyedMessageHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.ShopLogoListener listener;
    /**
     * Stored unchanged and returned only as the first argument of onLogoUpdated.
     */
    final String key;

    KeyedMessageHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.ShopLogoListener listener, String str) {
        super(errorCallback);
        this.api = jewellerApi;
        this.listener = listener;
        this.key = str;
    }

    @Override
    public final void onRawResponse(String str) {
        super.onRawResponse(str);
        try {
            JSONObject json = new JSONObject(str);
            String code = json.optString("code");
            if (TextUtils.isEmpty(code) || Integer.parseInt(code) != 200) {
                if (!json.isNull("msg")) {
                    this.listener.onLogoFailed(json.optString("msg"));
                    return;
                } else {
                    this.listener.onLogoFailed(HttpUtils.getDataParseError());
                    return;
                }
            }
            this.listener.onLogoUpdated(this.key, json.optString("msg"));
        } catch (Exception e) {
            this.listener.onLogoFailed(HttpUtils.getDataParseError());
        }
    }

    /**
     * Replaces the inherited failure handling, so an IOException reports getNetworkError rather
     * than the parse-error text used for bad replies.
     */
    @Override
    public final void onFailure(Request request, IOException iOException) {
        this.listener.onLogoFailed(HttpUtils.getNetworkError());
    }
}
