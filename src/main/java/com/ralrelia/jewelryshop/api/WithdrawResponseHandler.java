/*
 * Maps the reply to a withdrawal request onto WithdrawCallback's three outcomes: code 200 calls
 * onSuccess, code 805 calls onWarning, and every other code, a missing code, unparseable JSON and
 * a failed request all go to onError4. Error texts come from the server's "msg" when it is
 * non-empty, otherwise from a fixed fallback.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.api.HttpUtils.ErrorCallback;
import com.ralrelia.jewelryshop.api.HttpUtils.JsonCallback;
import com.ralrelia.jewelryshop.api.ShopApi.WithdrawCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class WithdrawResponseHandler extends JsonCallback {

	final ShopApi owner;

	final WithdrawCallback callback;

	WithdrawResponseHandler(ShopApi owner, ErrorCallback fallback, WithdrawCallback callback) {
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

			if (!TextUtils.isEmpty(retCode)) {
				int code = Integer.parseInt(retCode);

				if (code == 200) {
					callback.onSuccess();
				} else {
					String retMsg = obj.optString("msg");
					// 805: the real-name authentication data is invalid
					if (code == 805) {
						String errorMsg = !TextUtils.isEmpty(retMsg) ? retMsg : "实名认证信息不对,请重新认证";
						callback.onWarning(errorMsg);
					} else {
						// An absent or empty msg both fall back here, because optString returns ""
						// for a missing key; e.g. {"code":"500"} gives onError4 with the
						// parse-error text.
						String errorMsg = !TextUtils.isEmpty(retMsg) ? retMsg : HttpUtils.getDataParseError();
						callback.onError4(errorMsg);
					}
				}
			} else {
				// With no code, only a missing or JSON-null msg falls back; a msg present as "" is
				// passed on as empty text.
				if (!obj.isNull("msg")) {
					callback.onError4(obj.optString("msg"));
				} else {
					callback.onError4(HttpUtils.getDataParseError());
				}
			}
		} catch (Exception ee) {
			callback.onError4(HttpUtils.getDataParseError());
		}
	}

	/**
	 * Network failures are reported through onError4 with the network-error text, on the same path
	 * as server errors.
	 */
	@Override
	public void onFailure(Request request, IOException e) {
		callback.onError4(HttpUtils.getNetworkError());
	}
}
