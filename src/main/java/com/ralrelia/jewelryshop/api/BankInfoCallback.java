/*
 * Parses the server's reply to a bank-info request and reports the outcome to an
 * OrderApi.BankInfoListener. The superclass sees the raw body first. A "code" of 200 turns the
 * "data" object into a BankInfo. Any other code reports the server's "msg", or the generic
 * parse-error text when there is no "msg". Malformed JSON, a non-numeric code or a missing "data"
 * object all end in that same parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.BankInfo;

import org.json.JSONObject;

final class BankInfoCallback extends HttpUtils.JsonCallback {

    final OrderApi api;
    final OrderApi.BankInfoListener callback;

    BankInfoCallback(OrderApi api, HttpUtils.ErrorCallback errorCallback, OrderApi.BankInfoListener callback) {
        super(errorCallback);
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onRawResponse(String json) {
        super.onRawResponse(json);
        try {

            JSONObject jobj = new JSONObject(json);
            String code = jobj.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                JSONObject jdata = jobj.getJSONObject("data");
                // fromJson2 returns null when "data" holds nothing but braces and whitespace (for
                // example "{}"), so onBankInfo can receive null.
                BankInfo bankInfo = JsonUtil.fromJson2(jdata.toString(), BankInfo.class);

                callback.onBankInfo(bankInfo);
            } else {
                if (!jobj.isNull("msg")) {
                    callback.onError(jobj.optString("msg"));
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
