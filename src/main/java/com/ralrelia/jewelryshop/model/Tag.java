/*
 * Describes one shortcut tile (an icon resource, a label and a TYPE code, plus display state for a
 * red dot and a corner icon) and handles taps on it. The static instances are shared tiles, so
 * their public context field is shared state that must be assigned before onClick runs. onClick
 * chooses its target from the clicked view's id, matched against the TYPE constants. It then opens
 * a Navigator screen, the shop info fragment, the friend invitation share, or a server page
 * through navigateToWebPage.
 */
package com.ralrelia.jewelryshop.model;

import android.content.Context;
import android.view.View;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.ShopInfoFragment;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

public class Tag implements View.OnClickListener{
    /**
     * TYPE_NONE is shared by sWaitingTag and sNoneTag and has no case in onClick, so a view
     * carrying that id does nothing when tapped.
     */
    public static final int TYPE_INCOME = 0;
    public static final int TYPE_WITHDRAW = 1;
    public static final int TYPE_NONE = 5;
    public static final int TYPE_FAVORITE = 6;
    public static final int TYPE_SHARE = 7;
    public static final int TYPE_COMMISSION = 8;
    public static final int TYPE_PACKET = 9;
    public static final int TYPE_SHOP_OWNER = 2;
    public static final int TYPE_PROMOTER = 3;
    public static final int TYPE_INVITATION = 4;

    public static final Tag sIncomeTag = new Tag(R.mipmap.ic_income, "我的收入", TYPE_INCOME);
    public static final Tag sWithdrawTag = new Tag(R.mipmap.ic_withdraw, "我的提现", TYPE_WITHDRAW);
    public static final Tag sShopOwnerTag = new Tag(R.mipmap.ic_show_owner, "店主信息", TYPE_SHOP_OWNER);
    public static final Tag sPromoterTag = new Tag(R.mipmap.ic_promoter, "我的推广员", TYPE_PROMOTER);
    public static final Tag sInvitationTag = new Tag(R.mipmap.ic_invitation, "邀请好友", TYPE_INVITATION);
    public static final Tag sWaitingTag = new Tag(R.mipmap.ic_none, "敬请期待", TYPE_NONE);
    public static final Tag sFavoriteTag = new Tag(R.mipmap.ic_favorite_product, "顾客心仪商品", TYPE_FAVORITE);
    /**
     * Uses Integer.MIN_VALUE in place of a resource id and a null label, so code showing tiles
     * must check for this tile before loading its icon or text.
     */
    public static final Tag sNoneTag = new Tag(Integer.MIN_VALUE, null, TYPE_NONE);
    public static final Tag sShareTag = new Tag(R.mipmap.ic_earn_by_share, "分享赚", TYPE_SHARE);
    public static final Tag sCommissionTag = new Tag(R.mipmap.ic_withdraw, "赚佣金", TYPE_COMMISSION);
    public static final Tag sPacketTag = new Tag(R.mipmap.ic_red_packet, "活动红包", TYPE_PACKET);

    public int rightTopIcon;
    /**
     * Starts as View.GONE, so the red dot stays hidden until a caller sets another visibility.
     */
    public int redDotVisibility = View.GONE;
    public int icon;
    public String label;
    public int type;
    /**
     * Used by every branch of onClick; on the shared static tiles, whichever context was assigned
     * last is the one used.
     */
    public Context context;

    public Tag(int icon, String label, int type){
        this.icon = icon;
        this.label = label;
        this.type = type;
    }

    /**
     * Builds a PromotionItem with the page title and address and triggers its click handling with
     * a null view, reusing its web page navigation.
     */
    private static void navigateToWebPage(Context context, String name, String h5Url) {
        PromotionItem item = new PromotionItem();
        item.name = name;
        item.H5url = h5Url;
        item.setContext(context);
        item.onClick(null);
    }

    // 分享赚
    public static void navigateToSharePage(Context context) {
        // The server URL is inserted verbatim before the page path, so it must not end with a
        // slash or the path gets a doubled separator.
        String url = String.format("%s/lyzb_app/views/apph5/active_earn_share.jsp", AppConfig.getInstance().getServerUrl());
        navigateToWebPage(context, "分享赚", url);
    }

    @Override
    public void onClick(View v) {
        User user = BaseApplication.getInstance().getCurrentUser();
        String url;
        String name;
        switch (v.getId()){
            case TYPE_WITHDRAW:
                Navigator.openWithdrawMain(context);
                break;
            case TYPE_INCOME:
                Navigator.openIncomeMain(context);
                break;
            case TYPE_PROMOTER:
                Navigator.openPromoterList(context);
                break;
            case TYPE_SHOP_OWNER:
                // A null user does nothing, and a consultant member only sees a toast. Any other
                // member opens the shop info fragment, and only when needLogin returns false.
                if(user != null){
                    if(user.memberType == User.MEMBER_TYPE_CONSULTANT){
                        BaseApplication.showToast(context.getString(R.string.label_have_no_owner));
                        return;
                    }
                    if(!BaseApplication.needLogin(context)){
                        CommonFragmentActivity.start(context, ShopInfoFragment.class.getName(), null);
                    }
                }
                break;
            case TYPE_FAVORITE:
                // The stored favorite-product flag is cleared before the list opens.
                PreferenceStore.setFavoriteProductExisted(false);
                Navigator.openFavoriteProducts(context);
                break;
            case TYPE_INVITATION:
                ShareManager.getInstance();
                ShareManager.inviteFriends(context);
                break;
            case TYPE_SHARE:
                navigateToSharePage(context);
                break;
            case TYPE_COMMISSION:
                // Built like the share page: the server URL plus a page path, opened with the
                // tile's label as the title.
                url = String.format("%s/lyzb_app/views/apph5/active_earn_commission.jsp", AppConfig.getInstance().getServerUrl());
                name = "赚佣金";
                navigateToWebPage(context, name, url);
                break;
            case TYPE_PACKET:
                url = String.format("%s/lyzb_app/views/apph5/active_earn_angpao.jsp", AppConfig.getInstance().getServerUrl());
                name = "活动红包";
                navigateToWebPage(context, name, url);
                break;
        }
    }
}
