/*
 * Extracts IncomeRecord items from data.list of a code-200 reply and passes the list to
 * ShopApi.IncomeRecordListCallback.onLoaded. Error paths match the other handlers: a non-null msg
 * is forwarded, otherwise HttpUtils.getDataParseError() is reported.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.IncomeRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class IncomeListHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.IncomeRecordListCallback callback;
    
    IncomeListHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback, ShopApi.IncomeRecordListCallback listener) {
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
                // data must be an object that contains a list array, as in
                // {"code":"200","data":{"list":[...]}}. A bare array under data throws and is
                // caught as a parse error.
                JSONArray ary = map.getJSONObject("data").getJSONArray("list");
                ArrayList<IncomeRecord> list = JsonUtil.fromJsonArray(ary.toString(), IncomeRecord.class);
                callback.onLoaded(list);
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
