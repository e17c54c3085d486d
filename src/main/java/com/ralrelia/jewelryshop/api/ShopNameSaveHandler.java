/*
 * Confirms a shop name change. On code 200 it writes the name given at construction into the
 * current User, saves it with BaseApplication.saveUser, then returns the name through
 * ShopApi.TextResultCallback.onResult. Other codes forward msg. Any thrown exception, including
 * one from a null current user, reports HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.model.User;

import org.json.JSONObject;

final class ShopNameSaveHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    /**
     * The reply is never read for a name; this value is what gets stored and passed back to the
     * listener.
     */
    final String shopName;
    final ShopApi.TextResultCallback callback3;
    
    ShopNameSaveHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback,
        String name,
        ShopApi.TextResultCallback listener) {
        super(errorCallback);
        owner = api;
        shopName = name;
        callback3 = listener;
    }
    
    @Override
    public final void onRawResponse(String data) {
        super.onRawResponse(data);
        try {
            JSONObject map = new JSONObject(data);
            String code = map.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                User user = BaseApplication.getInstance().getCurrentUser();
                user.shopName = shopName;
                // The user is updated and saved before onResult, so the listener runs after the
                // local User already holds the new name.
                BaseApplication.getInstance().saveUser(user);
                callback3.onResult(shopName);
            }
            else {
                callback3.onError(map.optString("msg"));
            }
        }
        catch (Exception ex) {
            callback3.onError(HttpUtils.getDataParseError());
        }
    }
}
