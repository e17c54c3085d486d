/*
 * Reads a promotion's details from a reply and hands them to a ShareObjectCallback as share data.
 * After the parent sees the raw text, a 200 "code" leads to the "data" object being mapped onto a
 * PromotionItem by JsonUtil.fromJson2. Four of its fields are then copied into a new ShareObject.
 * Other codes report "msg", or the generic parse error when it is missing or null.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.helper.JsonUtil;

import org.json.JSONObject;

final class PromotionShareHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    final ShopApi.ShareObjectCallback callback;

    PromotionShareHandler(ShopApi owner, HttpUtils.ErrorCallback callback, ShopApi.ShareObjectCallback callback1) {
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
                // getJSONObject throws when "data" is missing or not an object, and a null item
                // from fromJson2 fails on the first field read; both end in the catch as a parse
                // error.
                JSONObject data = json.getJSONObject("data");
                PromotionItem item = JsonUtil.fromJson2(data.toString(), PromotionItem.class);
                final ShareObject shareObject = new ShareObject();
                // Field mapping: activeDesc becomes the description, imgUrl the image, name the
                // title and H5url the web link.
                shareObject.desc = item.activeDesc;
                shareObject.imgUrl = item.imgUrl;
                shareObject.title = item.name;
                shareObject.webUrl = item.H5url;
                callback.onLoaded(shareObject);

            } else {
                if (!json.isNull("msg")) {
                    callback.onError(json.optString("msg"));
                } else {
                    callback.onError(HttpUtils.getDataParseError());
                }
            }
        } catch (Exception e) {
            // No stack trace is printed here; the exception is only turned into the generic
            // message.
            callback.onError(HttpUtils.getDataParseError());
        }
    }
}
