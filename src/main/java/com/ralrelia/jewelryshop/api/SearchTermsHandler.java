/*
 * Converts the search-terms reply into SearchCondition objects for a SearchTermsCallback. The
 * parent receives the raw text first. A numeric "code" of 200 maps the top-level "data" array
 * through JsonUtil.fromJsonArray and calls onTermsLoaded. Any other code reports "msg" or the
 * generic data-parse error, and any exception is reported with the generic text without printing a
 * trace.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.helper.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchTermsHandler extends HttpUtils.JsonCallback {
    final SearchApi owner;
    final SearchApi.SearchTermsCallback callback;

    SearchTermsHandler(SearchApi owner, HttpUtils.ErrorCallback callback, SearchApi.SearchTermsCallback callback1) {
        super(callback);
        this.owner = owner;
        this.callback = callback1;
    }

    @Override
    public void onRawResponse(String response) {
        super.onRawResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            String strCode = json.optString("code");
            // OK
            if (!TextUtils.isEmpty(strCode) && Integer.parseInt(strCode) == 200) {
                // A missing or non-array "data" throws and is reported as a parse error rather
                // than as an empty list.
                JSONArray array = json.getJSONArray("data");
                ArrayList<SearchCondition> list = JsonUtil.fromJsonArray(array.toString(),
                        SearchCondition.class);
                callback.onTermsLoaded(list);

            } else {
                // error
                if (!json.isNull("msg")) {
                    // isNull covers both an absent key and a JSON null.
                    callback.onError(json.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }

        } catch (Exception e) {
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
