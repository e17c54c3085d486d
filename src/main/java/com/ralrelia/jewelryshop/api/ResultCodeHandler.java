/*
 * Reads code and msg from the reply once, then dispatches on the code. Both the 200 and 606
 * branches pass the server msg along, so each registration callback receives the server's own
 * wording. The error paths prefer that msg and fall back to the generic parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Routes the is-registered reply by its numeric code: 200 (not registered) and 606 (registered)
 * have callbacks of their own; other codes are reported as errors.
 */
final class ResultCodeHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.RegistrationListener listener;

    ResultCodeHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.RegistrationListener listener) {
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
            String msg = json.optString("msg");
            // A missing or empty code skips the dispatch and falls to the msg check below, so
            // {"msg":"x"} yields onError("x").
            if (!TextUtils.isEmpty(code)) {
                int errorCode = Integer.parseInt(code);
                if (errorCode == 200) {
                    this.listener.onPhoneNotRegistered(msg);
                    return;
                } else if (errorCode == 606) {
                    this.listener.onPhoneRegistered(msg);
                    return;
                } else {
                    // Codes other than 200 and 606 are reported through onError.
                    if (!TextUtils.isEmpty(msg)) {
                        this.listener.onError(msg);
                    } else {
                        this.listener.onError(HttpUtils.getDataParseError());
                    }
                    return;
                }
            }
            if (!TextUtils.isEmpty(msg)) {
                this.listener.onError(msg);
            } else {
                this.listener.onError(HttpUtils.getDataParseError());
            }
        } catch (Exception e) {
            // A non-numeric code such as "abc" makes parseInt throw and is reported here.
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
