/*
 * Loads member info. On code 200, the data object is serialised back to a string, turned into a
 * User by JsonUtil.fromJson2, and delivered to onMemberInfo. Other codes give onError with the
 * server msg or the parse-error text, and any exception is reported as a parse error.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.User;

import org.json.JSONObject;

final class UserResponseHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final MemberApi.MemberInfoListener listener;

    UserResponseHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, MemberApi.MemberInfoListener listener) {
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
            // getJSONObject throws when data is missing or is not an object, so such a reply
            // reaches the catch instead of onMemberInfo.
            this.listener.onMemberInfo(JsonUtil.fromJson2(json.getJSONObject("data").toString(), User.class));
        } catch (Exception e) {
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
