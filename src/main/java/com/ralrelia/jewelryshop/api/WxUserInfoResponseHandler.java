/*
 * Interprets the reply to getWxInfos: code 200 maps "data" into a WXUserInfo, code 502 is treated
 * as a valid answer and passed on as null, and other replies reach onError(String) with the
 * server's msg or the parse-error text. A failed request is routed to the callback's no-argument
 * onError instead.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.api.HttpUtils.ErrorCallback;
import com.ralrelia.jewelryshop.api.HttpUtils.JsonCallback;
import com.ralrelia.jewelryshop.api.ShopApi.WxUserInfoCallback;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.WXUserInfo;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

final class WxUserInfoResponseHandler extends JsonCallback {

	final ShopApi owner;

	final WxUserInfoCallback callback;

	WxUserInfoResponseHandler(ShopApi owner, ErrorCallback fallback, WxUserInfoCallback callback) {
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
					JSONObject member = obj.getJSONObject("data");
					WXUserInfo user = JsonUtil.fromJson2(member.toString(), WXUserInfo.class);
					callback.onLoaded(user);
				} else if (code == 502) {
					callback.onLoaded(null);
				} else {
					if (!obj.isNull("msg")) {
						callback.onError(obj.optString("msg"));
					} else {
						callback.onError(HttpUtils.getDataParseError());
					}
				}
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

	/**
	 * Overridden so a network failure reaches the no-argument onError, kept apart from the
	 * onError(String) used for server and parse errors.
	 */
	@Override
	public void onFailure(Request request, IOException e) {
		callback.onError();
	}

}
