/*
 * Maps the Huanxin registration reply onto HuanxinRegisterListener. Code 200 calls
 * onHuanxinRegistered. Other codes call onError with msg or the parse-error text, and unparsable
 * bodies get the parse-error text. A transport failure skips parsing and calls onHuanxinFailed
 * instead.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class CompletionHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.HuanxinRegisterListener listener;

    CompletionHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.HuanxinRegisterListener listener) {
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
            this.listener.onHuanxinRegistered();
        } catch (Exception e) {
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }

    /**
     * Replaces the inherited failure handling. The request and exception are ignored, and only
     * onHuanxinFailed is called, with no message.
     */
    @Override
    public final void onFailure(Request request, IOException iOException) {
        this.listener.onHuanxinFailed();
    }
}
