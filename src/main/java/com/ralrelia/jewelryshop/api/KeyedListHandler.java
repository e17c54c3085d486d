/*
 * Handles the avatar-upload reply for AvatarListener, keeping a key given at construction that is
 * returned on success. Code 200 calls onAvatarUpdated with that key and the server msg. A non-200
 * code, bad JSON or a transport failure calls onAvatarFailed, with msg, the parse-error text or
 * the network-error text respectively.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class KeyedListHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.AvatarListener listener;
    /**
     * Stored unchanged and returned only as the first argument of onAvatarUpdated.
     */
    final String key;

    KeyedListHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.AvatarListener listener, String str) {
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
                    this.listener.onAvatarFailed(json.optString("msg"));
                    return;
                } else {
                    this.listener.onAvatarFailed(HttpUtils.getDataParseError());
                    return;
                }
            }
            this.listener.onAvatarUpdated(this.key, json.optString("msg"));
        } catch (Exception e) {
            this.listener.onAvatarFailed(HttpUtils.getDataParseError());
        }
    }

    /**
     * Replaces the inherited failure handling, so an IOException reports getNetworkError, which is
     * distinct from the parse-error text used for bad replies.
     */
    @Override
    public final void onFailure(Request request, IOException iOException) {
        this.listener.onAvatarFailed(HttpUtils.getNetworkError());
    }
}
