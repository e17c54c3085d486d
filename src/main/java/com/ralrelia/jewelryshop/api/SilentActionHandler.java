/*
 * Handles the reply of a security-code request for a SecurityCodeCallback. The parent receives the
 * raw text first, and the string "code" decides the branch. A code other than 200 reports the
 * reply's "msg", or the generic data-parse error when that is missing or null. Any exception, such
 * as one from a non-numeric code, is reported with the generic text without printing a trace.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class SilentActionHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.SecurityCodeCallback callback;

    SilentActionHandler(ShopApi owner, HttpUtils.ErrorCallback callback, ShopApi.SecurityCodeCallback callback1) {
        super(callback);
        this.owner = owner;
        this.callback = callback1;
    }

    @Override
    public void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String strCode = json.optString("code");
            // OK
            if (!TextUtils.isEmpty(strCode) && Integer.parseInt(strCode) == 200) {
                callback.onError();

            } else {
                // isNull is true for an absent key as well as for a JSON null.
                if (!json.isNull("msg")) {
                    callback.onError(json.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }

        } catch (Exception e) {
            callback.onError(HttpUtils.getDataParseError());
        }

    }
}
