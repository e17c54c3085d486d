/*
 * Reads one page of withdrawal records for getWithdrawals: on code 200 the array under data.list
 * is mapped by JsonUtil.fromJsonArray and handed to onLoaded. Any other code, a missing code or
 * unparseable JSON goes to onError with the server's "msg" or the parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.api.HttpUtils.ErrorCallback;
import com.ralrelia.jewelryshop.api.HttpUtils.JsonCallback;
import com.ralrelia.jewelryshop.api.ShopApi.WithdrawRecordListCallback;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.WithdrawRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class WithdrawRecordListResponseHandler extends JsonCallback {

	final ShopApi owner;

	final WithdrawRecordListCallback callback;

	WithdrawRecordListResponseHandler(ShopApi owner, ErrorCallback fallback, WithdrawRecordListCallback callback) {
		super(fallback);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onRawResponse(String rawResponse) {
		super.onRawResponse(rawResponse);

		try {
			JSONObject obj = new JSONObject(rawResponse);
			String retCode = obj.optString("code");

			if (!TextUtils.isEmpty(retCode) && Integer.parseInt(retCode) == 200) {
				JSONObject data = obj.getJSONObject("data");
				// The records sit under data.list; a reply such as {"code":"200","data":{}} has no
				// list, so getJSONArray throws and the caller gets the parse-error text rather
				// than an empty list.
				JSONArray array = data.getJSONArray("list");
				ArrayList<WithdrawRecord> list = JsonUtil.fromJsonArray(array.toString(), WithdrawRecord.class);
				callback.onLoaded(list);
			} else {
				if (!obj.isNull("msg")) {
					callback.onError(obj.optString("msg"));
				} else {
					callback.onError(HttpUtils.getDataParseError());
				}
			}
		} catch (Exception ee) {
			callback.onError(HttpUtils.getDataParseError());
		}
	}

}
