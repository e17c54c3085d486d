/*
 * Checks for version information. Only a reply with code 200 and a non-null data object produces a
 * call: onVersionInfo with a VersionInfo parsed from data. Every other outcome ends without any
 * listener call.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.VersionInfo;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class VersionResponseHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.VersionListener listener;

    VersionResponseHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.VersionListener listener) {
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
            // isNull also covers an absent data key, so getJSONObject runs only when data exists.
            // It still throws if data is not an object, and the empty catch then ends the method
            // silently.
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200 && !json.isNull("data")) {
                this.listener.onVersionInfo(JsonUtil.fromJson2(json.getJSONObject("data").toString(), VersionInfo.class));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the inherited failure handling with an empty body, so an IOException reaches no
     * callback.
     */
    @Override
    public final void onFailure(Request request, IOException iOException) {
    }
}
