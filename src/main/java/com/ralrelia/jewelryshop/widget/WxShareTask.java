/*
 * Sends a webpage share to WeChat for a ShareMenuPopup, using the thumbnail bitmap the task was
 * built with. It first checks that the WeChat app is installed and supports the API, showing a
 * toast if not; a null wxApi does nothing. It then builds the message from the popup's shareObject
 * and sends it. Finally it stores that object in BaseApplication for the result callback and
 * animates the popup out.
 */
package com.ralrelia.jewelryshop.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

final class WxShareTask implements Runnable {
    final ShareMenuPopup owner;
    final Bitmap thumb;
    final int shareType;

    WxShareTask(ShareMenuPopup ac, int i, Bitmap bitmap) {
	owner = ac;
	shareType = i;
	thumb = bitmap;
    }

    @Override
    public final void run() {
	if (owner.wxApi != null) {
	    if (!owner.wxApi.isWXAppInstalled())
		Toast.makeText(owner.anchorView.getContext(), R.string.toast_share_wx_nosetup, 0).show();
	    else if (!owner.wxApi.isWXAppSupportAPI())
		Toast.makeText(owner.anchorView.getContext(), R.string.toast_share_wx_update, 0).show();
	    else {
		// Recording the type on the shared object lets WXEntryActivity log it when the share
		// succeeds.
		owner.shareObject.shareType = shareType;
		WXWebpageObject wxwebpageobject = new WXWebpageObject();
		wxwebpageobject.webpageUrl = owner.shareObject.webUrl;
		WXMediaMessage wxmediamessage = new WXMediaMessage(wxwebpageobject);
		wxmediamessage.title = owner.shareObject.title;
		wxmediamessage.description = owner.shareObject.desc;
		Product product = owner.shareObject.product;
		// With a product, the title and description are replaced. The title is a fixed format
		// around the formatted market price, followed by the shop-name line for type 1, or by a
		// newline and the goods name for any other type. The description becomes the goods name.
		if (product != null) {
		    String s = String.format("\u3010\u5de5\u5382\u76f4\u4f9b \u6b63\u54c1\u4fdd\u8bc1 %s\u3011",
			    String.format(BaseApplication.getInstance().getString(R.string.label_share_money), product.marketPrice));
		    String s1 = String.format("%s \u4e3a\u4f60\u63a8\u8350", owner.shareObject.shopName);
		    if (shareType == 1) {
			wxmediamessage.title = s + s1;
		    } else {
			wxmediamessage.title = (new StringBuilder()).append(s).append("\n").append(product.goodsName).toString();
		    }
		    wxmediamessage.description = product.goodsName;
		}
		wxmediamessage.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = wxmediamessage;
		// Type 1 selects scene 0, and every other type selects scene 1.
		req.scene = shareType != 1 ? 1 : 0;
		owner.wxApi.sendReq(req);
		BaseApplication.getInstance().setShareObject(owner.shareObject);
		owner.animateOut();
		if (!TextUtils.isEmpty(owner.shareObject.cpType)) {
		    MobclickAgent.onEvent(owner.activity, owner.shareObject.cpType);
		    return;
		}
	    }
	}
    }
}
