package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.PayBean;

import org.json.JSONObject;

/**
 * Parses createWeixinOrder: "data" is the prepaid WeChat order (PayBean) that goes to onPaySuccess.
 * Any other reply goes to onError with the server's msg, or the parse error without one.
 */
final class WeixinOrderCallback extends HttpUtils.JsonCallback {
    final OrderApi owner;
    final HttpUtils.PayCallback callback;

    WeixinOrderCallback(OrderApi owner, HttpUtils.ErrorCallback errorCallback, HttpUtils.PayCallback callback) {
        super(errorCallback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        try {
            JSONObject res = new JSONObject(rawResponse);
            String code = res.optString("code");
            if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                PayBean bean = JsonUtil.fromJson2(res.getJSONObject("data").toString(), PayBean.class);
                callback.onPaySuccess(bean);
            } else if (!res.isNull("msg")) {
                callback.onError(res.optString("msg"));
            } else {
                callback.onError(HttpUtils.getDataParseError());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
