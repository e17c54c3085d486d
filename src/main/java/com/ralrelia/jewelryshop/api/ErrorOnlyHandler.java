/*
 * Wraps a ConsultantApi request whose reply is checked only for failure. The body goes to the base
 * JsonCallback. When a listener is set, a non-200 code or unreadable JSON triggers onError, and
 * success triggers nothing.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class ErrorOnlyHandler extends HttpUtils.JsonCallback {
    final ConsultantApi api;
    final ConsultantApi.ConsultantCallback listener;

    ErrorOnlyHandler(ConsultantApi jewellerApi) {
        super(null);
        this.api = jewellerApi;
        this.listener = null;
    }

    @Override
    public final void onRawResponse(String str) {
        super.onRawResponse(str);
        if (this.listener != null) {
            try {
                JSONObject json = new JSONObject(str);
                String code = json.optString("code");
                // A code of 200 falls through this test with no callback, so only failures are
                // reported.
                if (TextUtils.isEmpty(code) || Integer.parseInt(code) != 200) {
                    if (!json.isNull("msg")) {
                        this.listener.onError(json.optString("msg"));
                    } else {
                        this.listener.onError(HttpUtils.getDataParseError());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.listener.onError(HttpUtils.getDataParseError());
            }
        }
    }
}
