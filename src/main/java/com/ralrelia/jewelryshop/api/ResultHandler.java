/*
 * Reports whether a request succeeded to a WxRebindCallback, without reading any payload. The
 * parent gets the raw text first. A numeric "code" of 200 calls onSuccess, and another code calls
 * onError with "msg" or, if that is missing or null, the generic data-parse error. Any exception
 * is reported with the generic text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import org.json.JSONObject;

final class ResultHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.WxRebindCallback callback;

    ResultHandler(ShopApi owner, HttpUtils.ErrorCallback callback, ShopApi.WxRebindCallback callback1) {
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
                // An exception thrown inside onSuccess is caught below and also reported through
                // onError.
                callback.onSuccess();

            } else {
                if (!json.isNull("msg")) {
                    callback.onError(json.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
