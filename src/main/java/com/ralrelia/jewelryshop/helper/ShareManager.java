/*
 * Shares app content in two ways. inviteFriends checks the current user's member type and login
 * state, then opens an invite web page through a PromotionItem. shareToChat turns the ShareObject
 * stored on the singleton into a chat text message carrying share attributes, so setShareObject
 * must be called before shareToChat.
 */
package com.ralrelia.jewelryshop.helper;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.model.User;

/**
 * 分享管理类
 *
 */
public final class ShareManager {
    private static ShareManager  instance;

    /**
     * Creates the single instance on first call, and shareObject lives on that instance.
     */
    public static ShareManager getInstance(){
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    public static void inviteFriends(Context context) {
        User user = BaseApplication.getInstance().getCurrentUser();
        // With no signed-in user it returns silently. Member types 4 and 2 are shown a toast and
        // get no invite.
        if (user == null) {
            return;
        }

        if(user.memberType == 4) {
            BaseApplication.showToast(context.getString(R.string.label_only_jeweller_can_invite));
            return;
        }

        if(user.memberType == 2){
            BaseApplication.showToast(context.getString(R.string.label_only_jeweller_can_invite));
            return;
        }

        // Stops here when BaseApplication.needLogin reports that a login is required.
        if (BaseApplication.needLogin(context)) {
            return;
        }
        PromotionItem item = new PromotionItem();
        item.name = "邀请好友";
        // Builds the invite page URL from the configured web base URL. The PromotionItem's onClick
        // then opens it, with null passed as the view.
        item.H5url = String.format("%s/lyzb_app/views/apph5/inviteclerk.jsp", AppConfig.getInstance().getWebBaseUrl());
        item.setContext(context);
        item.onClick(null);
    }

    /**
     * Stays set after a send, so later shareToChat calls reuse it until it is replaced.
     */
    private ShareObject shareObject;

    public void setShareObject(ShareObject object) {
        this.shareObject = object;
    }

    public void shareToChat(String toChatUsername) {
        ShareObject object = shareObject;
        Product product = object.product;
        String content = object.desc;

        String title = object.title;
        // For a product share, the title is rebuilt from the formatted market price and the shop
        // name, and the body becomes the goods name, replacing the object's title and desc. An
        // empty body is sent as two spaces.
        if (product != null) {
        	String hongbao = String.format(BaseApplication.getInstance().getString(R.string.label_share_money), product.marketPrice); 
        	title = "【工厂直供 正品保证 " + hongbao + "】";
            title += String.format("%s 为你推荐", object.shopName);
            content = product.goodsName;
        }

        // create a txt message
        EMMessage message =
                EMMessage.createTxtSendMessage(TextUtils.isEmpty(content) ? "  " : content, toChatUsername);

        // add some attributes to distinguish the message is a share message
        if (message != null) {
            message.setAttribute("em_is_share", true);
            message.setAttribute("em_share_title", title);
            message.setAttribute("em_share_icon", object.imgUrl);
            message.setAttribute("em_share_id", String.valueOf(object.id));
            message.setAttribute("em_share_url", object.webUrl);
        }

        if (message == null) {
            BaseApplication.showToast("发送消息失败,请稍后再试");
            return;
        }

        // The send goes through the chat manager, and no send result is handled here.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

}
