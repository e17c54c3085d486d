/*
 * Parses the server's reply to the prepayment request: a "code" of 200 turns the "data" object
 * into a PayBean for onPaySuccess, and any other reply reaches onError with the server's "msg" or,
 * failing that, the generic parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.api.HttpUtils.ErrorCallback;
import com.ralrelia.jewelryshop.api.HttpUtils.JsonCallback;
import com.ralrelia.jewelryshop.api.HttpUtils.PayCallback;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.PayBean;

import org.json.JSONObject;

final class PayResponseHandler extends JsonCallback {

	final ShopApi owner;

	final PayCallback callback;

	PayResponseHandler(ShopApi owner, ErrorCallback fallback, PayCallback callback) {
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

			// optString gives "" for a missing code, so isEmpty sends that case to the error
			// branch; a non-numeric code such as "ok" makes parseInt throw and ends in the catch.
			if (!TextUtils.isEmpty(retCode) && Integer.parseInt(retCode) == 200) {
				JSONObject data = obj.getJSONObject("data");
				PayBean bean = JsonUtil.fromJson2(data.toString(), PayBean.class);
				callback.onPaySuccess(bean);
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
