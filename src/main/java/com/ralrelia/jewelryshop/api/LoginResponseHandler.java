/*
 * Completes a login. On code 200 it builds a User from the data object, sets its memberName to the
 * name given at construction, stores it with BaseApplication.saveUser, and only then calls
 * onLoggedIn. Non-200 codes report onError with msg or the parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.User;

import org.json.JSONObject;

final class LoginResponseHandler extends HttpUtils.JsonCallback {
    final MemberApi api;
    final String memberName;
    final MemberApi.LoginListener listener;

    LoginResponseHandler(MemberApi jewellerApi, HttpUtils.ErrorCallback errorCallback, String str, MemberApi.LoginListener listener) {
        super(errorCallback);
        this.api = jewellerApi;
        this.memberName = str;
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
            // getJSONObject throws if data is missing or is not an object, so such a reply is
            // reported as a parse error and nothing is saved.
            User user = JsonUtil.fromJson2(json.getJSONObject("data").toString(), User.class);
            // memberName comes from the caller, not the response, and overwrites whatever the
            // parsed User held.
            user.memberName = this.memberName;
            // The user is saved before onLoggedIn fires, so the listener can already read the
            // stored user.
            BaseApplication.getInstance().saveUser(user);
            this.listener.onLoggedIn();
        } catch (Exception e) {
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
