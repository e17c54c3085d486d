/*
 * Decodes a WithdrawRecord from the data object of a code-200 reply and passes it to
 * ShopApi.WithdrawRecordCallback.onLoaded. A non-200 reply forwards a non-null msg. A missing msg,
 * a data field that is not an object, malformed JSON, or a non-numeric code all end in
 * HttpUtils.getDataParseError().
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.WithdrawRecord;

import org.json.JSONObject;

final class WithdrawHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.WithdrawRecordCallback callback;
    
    WithdrawHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.WithdrawRecordCallback listener) {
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
                // getJSONObject requires an object, so data:null or data:[] throws and is reported
                // as a parse error.
                String inner = map.getJSONObject("data").toString();
                WithdrawRecord info = JsonUtil.fromJson2(inner, WithdrawRecord.class);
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
