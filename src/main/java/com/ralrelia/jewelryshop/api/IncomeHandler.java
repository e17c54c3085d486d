/*
 * Decodes a single IncomeRecord from the "data" object of a code-200 reply and delivers it through
 * ShopApi.IncomeRecordCallback. A non-200 reply passes msg to onError when msg is present. A
 * missing msg, a data field that is not an object, or any thrown exception becomes
 * HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.IncomeRecord;

import org.json.JSONObject;

final class IncomeHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.IncomeRecordCallback callback;
    
    IncomeHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.IncomeRecordCallback listener) {
        super(errorCallback);
        owner = api;
        callback = listener;
    }
    
    @Override
    public final void onRawResponse(String data) {
        super.onRawResponse(data);
        try {
            JSONObject map = new JSONObject(data);
            String code = map.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                // data is turned back into a string because JsonUtil.fromJson2 is called with JSON
                // text, not a JSONObject.
                String inner = map.getJSONObject("data").toString();
                IncomeRecord info = JsonUtil.fromJson2(inner, IncomeRecord.class);
                callback.onLoaded(info);
                return;
            }
            if (!map.isNull("msg")) {
                callback.onError(map.optString("msg"));
                return;
            }
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
        catch (Exception ex) {
            callback.onError(HttpUtils.getDataParseError());
            return;
        }
    }
}
