/*
 * Builds a ShareObject from a reply whose data carries shopName and, for spread shares, a
 * spreadId, then passes it to ShopApi.ShareObjectCallback. The sharing flag chooses between two
 * kinds of share. One is a generic promotion share with a drawable icon and a spread page URL. The
 * other is a product share that copies fields from the first product in the list and points at a
 * goods page tagged with the current user's id. A non-200 code forwards a non-null msg; otherwise,
 * and on any exception, HttpUtils.getDataParseError() is reported.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.ShareObject;

import java.util.List;

import org.json.JSONObject;

final class ShareHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    /**
     * Chooses the share kind in onRawResponse: true builds a spread page share, false shares the
     * first product.
     */
    final boolean sharing;
    /**
     * Raw list that is read only when sharing is false. Its first element is cast to Product.
     */
    final List products;
    final ShopApi.ShareObjectCallback callback2;
    
    ShareHandler(
        ShopApi api,
        HttpUtils.ErrorCallback errorCallback,
        boolean isSharing,
        List productList,
        ShopApi.ShareObjectCallback listener) {
        super(errorCallback);
        owner = api;
        sharing = isSharing;
        products = productList;
        callback2 = listener;
    }
    
    @Override
    public final void onRawResponse(String response) {

            super.onRawResponse(response);
            try {
                JSONObject map = new JSONObject(response);
                String code = map.optString("code");
                if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 200) {
                    JSONObject data = map.getJSONObject("data");
                    ShareObject shareObject = new ShareObject();
                    String shopName = data.optString("shopName");
                    // The localized title is a format string filled in with shopName; a missing
                    // shopName is formatted as an empty string.
                    shareObject.title = String.format(BaseApplication.getInstance().getString(R.string.label_promotion_share_title), shopName);
                    shareObject.cpType = "sharing_submit";
                    if (sharing) {
                        // The drawable id is an int, so the result is the literal prefix followed
                        // by the resource id in decimal.
                        shareObject.imgUrl = String.format("drawable://%s", R.drawable.ic_default_share_icon);
                        shareObject.desc = BaseApplication.getInstance().getString(R.string.label_promotion_share_desc);
                        int spreadId = data.optInt("spreadId");
                        // optInt gives 0 when spreadId is absent, so the URL ends in
                        // spread.do?id=0. A value of 57 yields spread.do?id=57.
                        shareObject.webUrl = String.format("%s/lyzb_app/h5/goods/spread.do?id=%s", AppConfig.getInstance().getBaseUrl(), Integer.valueOf(spreadId));
                    }
                    else {
                        // An empty list throws IndexOutOfBoundsException here and a non-Product
                        // element throws ClassCastException. Both end in the catch as a parse
                        // error.
                        Product p = (Product) products.get(0);
                        shareObject.product = p;
                        shareObject.shopName = shopName;
                        shareObject.desc = p.goodsName;
                        shareObject.id = p.goodsId;
                        shareObject.imgUrl = p.getSmallImageUrl();
                        shareObject.imgUrls = p.imageUrls;
                        long userId = BaseApplication.getInstance().getCurrentUser().userId;
                        // For goodsId 15 and userId 3 the query becomes gId=15&uId=3. If
                        // getCurrentUser returns null, the dereference above throws and the catch
                        // reports a parse error.
                        shareObject.webUrl = String.format("%s/lyzb_app/h5/goods/getGoods.do?gId=%s&uId=%s", AppConfig.getInstance().getBaseUrl(), Long.valueOf(p.goodsId), Long.valueOf(userId));
                    }

                    this.callback2.onLoaded(shareObject);
                    return;
                }
                if (!map.isNull("msg")) {
                    this.callback2.onError(map.optString("msg"));
                    return;
                }
                this.callback2.onError(HttpUtils.getDataParseError());
            }
            catch (Exception e) {
                this.callback2.onError(HttpUtils.getDataParseError());
            }
    }
}
