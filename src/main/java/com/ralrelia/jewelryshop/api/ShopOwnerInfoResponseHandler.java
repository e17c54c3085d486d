/*
 * Turns the reply to getShopOwnerInfo into a ShopOwnerInfo: on code 200 the "data" object is
 * mapped with JsonUtil.fromJson2 and passed to onLoaded; otherwise onError gets the server's "msg"
 * or, when that is missing or null, the generic parse-error text.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.api.HttpUtils.ErrorCallback;
import com.ralrelia.jewelryshop.api.HttpUtils.JsonCallback;
import com.ralrelia.jewelryshop.api.ShopApi.ShopOwnerInfoCallback;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.ShopOwnerInfo;

import org.json.JSONObject;

final class ShopOwnerInfoResponseHandler extends JsonCallback {

	final ShopApi owner;

	final ShopOwnerInfoCallback callback;

	ShopOwnerInfoResponseHandler(ShopApi owner, ErrorCallback fallbakc, ShopOwnerInfoCallback callback) {
		super(fallbakc);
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
				// getJSONObject throws when "data" is absent or not an object, so a 200 reply
				// without data ends in the catch as a parse error instead of calling onLoaded.
				JSONObject data = obj.getJSONObject("data");
				ShopOwnerInfo info = JsonUtil.fromJson2(data.toString(), ShopOwnerInfo.class);
				callback.onLoaded(info);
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
