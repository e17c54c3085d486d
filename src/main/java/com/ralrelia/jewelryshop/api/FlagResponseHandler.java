/*
 * Handles the reply to an online-status change for OnlineStatusListener, carrying the mode given
 * at construction. On code 200 it calls onOnlineChanged with mode == 1. Other codes, bad JSON and
 * non-numeric codes report onError with msg or the parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class FlagResponseHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.OnlineStatusListener listener;
    /**
     * Fixed at construction. Only the value 1 maps to true in onOnlineChanged, so 0, 2 or any
     * other value yields false.
     */
    final int mode;

    FlagResponseHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.OnlineStatusListener listener, int i) {
        super(errorCallback);
        this.api = jewellerApi;
        this.listener = listener;
        this.mode = i;
    }

    @Override
    public final void onRawResponse(String str) {
        super.onRawResponse(str);
        // With a null listener, parsing is skipped entirely and the body reaches only the base
        // class.
        if (this.listener != null) {
            try {
                JSONObject json = new JSONObject(str);
                String code = json.optString("code");
                if (TextUtils.isEmpty(code) || Integer.parseInt(code) != 200) {
                    if (!json.isNull("msg")) {
                        this.listener.onError(json.optString("msg"));
                    } else {
                        this.listener.onError(HttpUtils.getDataParseError());
                    }
                } else {
                    this.listener.onOnlineChanged(this.mode == 1);
                    this.listener.onError(json.optString("msg"));
                }
            } catch (Exception e) {
                this.listener.onError(HttpUtils.getDataParseError());
            }
        }
    }
}
