/*
 * Builds an Income summary from a reply whose data holds a list of Income.IncomeInfo and a
 * totalProfits number, and reports it to ShopApi.IncomeCallback. Unlike most handlers here, it
 * branches on any non-empty code. Code 200 yields a filled Income and 503 yields onLoaded(null).
 * Every other code sends msg to onError, even when msg is absent. Transport failures only call
 * onFinish.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Income;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class IncomeSummaryHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.IncomeCallback callback;
    
    IncomeSummaryHandler(
                                ShopApi api,
                                HttpUtils.ErrorCallback errorCallback, ShopApi.IncomeCallback listener) {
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
            // Once a code is present, msg is not checked for null below, so a reply like
            // {"code":"400"} reports optString's empty string.
            if (!TextUtils.isEmpty(code)) {
                if(Integer.parseInt(code) == 200) {
                    JSONObject inner = map.getJSONObject("data");
                    JSONArray ary = inner.getJSONArray("list");
                    ArrayList<Income.IncomeInfo> list = JsonUtil.fromJsonArray(ary.toString(), Income.IncomeInfo.class);
                    Income income = new Income();
                    income.items = list;
                    // getDouble throws when totalProfits is missing or non-numeric. So a reply
                    // with a valid list but no total becomes a parse error, and nothing reaches
                    // onLoaded.
                    income.totalProfits = inner.getDouble("totalProfits");
                    callback.onLoaded(income);
                    return;
                }
                // code 503 is reported as an empty result
                if (503 == Integer.parseInt(code)) {
                    // The cast selects the onLoaded overload that takes an Income, and the
                    // listener must cope with a null value here.
                    callback.onLoaded((Income) null);
                    return;
                }
                callback.onError(map.optString("msg"));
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
    
    @Override
    public final void onFailure(Request request, IOException e) {
        // The IOException is not passed on; onFinish is the only signal the listener gets for a
        // transport failure.
        callback.onFinish();
    }
}
