/*
 * Processes a MemberApi reply for a SimpleCallback. The body always goes to the base JsonCallback.
 * When a listener is set, each outcome is delivered through onError, carrying the server msg or
 * the generic parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class SimpleMessageHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.SimpleCallback listener;

    SimpleMessageHandler(MemberApi jewellerApi) {
        super(null);
        this.api = jewellerApi;
        this.listener = null;
    }

    @Override
    public final void onRawResponse(String str) {
        super.onRawResponse(str);
        // With no listener, the reply reaches only the base class and no JSON parsing happens
        // here.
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
                    this.listener.onError(json.optString("msg"));
                }
            } catch (Exception e) {
                this.listener.onError(HttpUtils.getDataParseError());
            }
        }
    }
}
