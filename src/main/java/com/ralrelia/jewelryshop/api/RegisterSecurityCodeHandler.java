/*
 * Reports the result of a registration security-code request to SecurityCodeListener. Code 200
 * calls onSecurityCodeSent. Any other code, malformed JSON or a non-numeric code calls onError,
 * with the server msg when one is present, otherwise the parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class RegisterSecurityCodeHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.SecurityCodeListener listener;

    RegisterSecurityCodeHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.SecurityCodeListener listener) {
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
                // For example, {"code":"403","msg":"too frequent"} calls onError("too frequent"),
                // while {"code":"403"} calls onError with the parse-error text.
                if (!json.isNull("msg")) {
                    this.listener.onError(json.optString("msg"));
                    return;
                } else {
                    this.listener.onError(HttpUtils.getDataParseError());
                    return;
                }
            }
            this.listener.onSecurityCodeSent();
        } catch (Exception e) {
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
