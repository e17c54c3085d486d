/*
 * Turns the JSON reply to OrderApi.getAddressByUserId into one listener call. A code of 200 gives
 * onAddress; anything else gives onError with the server's msg, or the shared parse-error text
 * when msg is absent.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Address;

import org.json.JSONObject;

final class AddressCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final OrderApi.AddressListener listener;

    AddressCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, OrderApi.AddressListener listener) {
        super(errorCallback);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                Address address = null;
                // A null or missing data field still counts as success and delivers
                // onAddress(null).
                if (!res.isNull("data"))
                    address = JsonUtil.fromJson2(res.optString("data"), Address.class);
                listener.onAddress(address);
            } else {
                if (res.isNull("msg"))
                    listener.onError(HttpUtils.getDataParseError());
                else
                    listener.onError(res.optString("msg"));
            }
        } catch (Exception e) {
            // Also reached when onAddress itself throws, because that call sits inside the try.
            listener.onError(HttpUtils.getDataParseError());
        }
    }
}
