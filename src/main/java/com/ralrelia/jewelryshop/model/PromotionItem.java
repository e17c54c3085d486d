/*
 * Serializable promotion entry that also acts as its own click listener, so the caller must call
 * setContext before the view is clicked. On click, it checks the current user or the login
 * requirement, then routes by actionType. The possible targets are a product list, a native screen
 * described by JSON held in H5url, a single product page, or a web page. Each route receives a
 * clone of the item in the Bundle. The clone copies the display and routing fields but not
 * context, state, sort, lastElapsedRealtime or isGridItem.
 */
package com.ralrelia.jewelryshop.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.ProductListFragment4GridItem;
import com.ralrelia.jewelryshop.fragment.PromotionWebFragment;
import com.ralrelia.jewelryshop.fragment.SinglePatchProductFragment;
import com.ralrelia.jewelryshop.fragment.TwinsProductFragment;
import com.ralrelia.jewelryshop.helper.Navigator;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionItem implements View.OnClickListener, Serializable, Cloneable {
    public static final int PROMOTION_TYPE_SHOP = 0;
    public static final int PROMOTION_TYPE_PANIC_BUYING_PRODUCT = 1;
    public static final int PROMOTION_TYPE_MARKET = 2;

    /**
     * These values are compared against actionType in onClick. ACTION_TYPE_NONE with an empty
     * H5url does nothing, but with a non-empty H5url it still opens the web page.
     */
    public static final int ACTION_TYPE_NONE = 0;
    public static final int ACTION_TYPE_PRODUCT_LIST = 2;
    public static final int ACTION_TYPE_NATIVE = 4;
    public static final int ACTION_TYPE_PATCH_PRODUCT = 5;

    /**
     * Value of the "type" key in the JSON held by H5url when actionType is ACTION_TYPE_NATIVE;
     * type 2 opens the promoter list instead.
     */
    public static final int NATIVE_TYPE_FAVORITE_TYPE = 1;

    public static final int STATE_PRE_SALE = 10;
    public static final int STATE_ON_SALE = 11;

    public int activeId;
    public String name;
    public String imgUrl;
    public String H5url;
    public double price;
    public int activeType;
    public int actionType;
    public String activeDesc;
    public long endTime;
    public int sort;
    public long startTime;
    public int cateId;
    public long serverTime;
    public long lastElapsedRealtime;
    public int state;
    public String iconUrl;
    public String subIconUrl;
    private Context context;

    @Override
    public String toString() {
        return "PromotionItem{" +
                "activeId=" + activeId +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", H5url='" + H5url + '\'' +
                ", price=" + price +
                ", activeType=" + activeType +
                ", actionType=" + actionType +
                ", activeDesc='" + activeDesc + '\'' +
                ", endTime=" + endTime +
                ", sort=" + sort +
                ", startTime=" + startTime +
                ", cateId=" + cateId +
                ", serverTime=" + serverTime +
                ", lastElapsedRealtime=" + lastElapsedRealtime +
                ", state=" + state +
                ", iconUrl='" + iconUrl + '\'' +
                ", subIconUrl='" + subIconUrl + '\'' +
                ", context=" + context +
                ", isGridItem=" + isGridItem +
                '}';
    }

    /**
     * Builds a fresh item field by field rather than calling super.clone, so only the listed
     * fields carry over. The copy put into the Bundle has a null context and isGridItem false.
     */
    @Override
    protected PromotionItem clone() {
        PromotionItem i = new PromotionItem();
        i.name = name;
        i.H5url = H5url;
        i.cateId = cateId;
        i.actionType = actionType;
        i.activeId = activeId;
        i.activeDesc = activeDesc;
        i.endTime = endTime;
        i.startTime = startTime;
        i.serverTime = serverTime;
        i.imgUrl = imgUrl;
        i.price = price;
        i.iconUrl = iconUrl;
        i.subIconUrl = subIconUrl;
        i.activeType = activeType;
        return i;
    }

    @Override
    public void onClick(View v) {
        User user = BaseApplication.getInstance().getCurrentUser();
        // && binds before ||, so this reads as (user is non-null and memberType is 4) or needLogin
        // returns false. A type-4 user skips the needLogin call entirely, and a null user always
        // reaches needLogin.
        if (user != null && user.memberType == 4 || !BaseApplication.needLogin(context)) {
            if (actionType == ACTION_TYPE_PRODUCT_LIST) {
                Bundle args = new Bundle();
                args.putSerializable("com.ralrelia.jewelryshop.Data", clone());
                // isGridItem chooses the grid list fragment; the other list fragment also receives
                // the extra boolean true under the key "boolean".
                if (isGridItem) {
                    CommonFragmentActivity.start(context, ProductListFragment4GridItem.class.getName(), args);
                } else {
                    args.putBoolean("boolean", true);
                    CommonFragmentActivity.start(context, TwinsProductFragment.class.getName(), args);
                }
            } else if (actionType == ACTION_TYPE_NATIVE) {
                try {
                    // H5url holds JSON on this route, not a URL; for example, {"type":1} opens
                    // favorites. optInt yields 0 when type is missing, which matches neither
                    // branch, and malformed JSON is caught so the click does nothing.
                    JSONObject jsonObject = new JSONObject(H5url);
                    int type = jsonObject.optInt("type");
                    if (type == NATIVE_TYPE_FAVORITE_TYPE) {
                        Navigator.openFavoriteProducts(context);
                    } else if (type == 2) {
                        Navigator.openPromoterList(context);
                    }
                } catch (JSONException e) {

                }
            } else if (actionType == ACTION_TYPE_PATCH_PRODUCT) {
                Bundle args = new Bundle();
                args.putSerializable("com.ralrelia.jewelryshop.Data", clone());
                CommonFragmentActivity.start(context, SinglePatchProductFragment.class.getName(), args);
            } else if (!TextUtils.isEmpty(H5url)) {
                Bundle args = new Bundle();
                args.putSerializable("com.ralrelia.jewelryshop.Data", clone());
                CommonFragmentActivity.start(context, PromotionWebFragment.class.getName(), args);
            } else if (actionType != ACTION_TYPE_NONE) {
                BaseApplication.showToast("该网页不存在");
            }
        }
    }

    /**
     * Must be set before onClick runs, because every navigation in onClick uses this context;
     * clone does not copy it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Set by the caller to pick the grid list screen for ACTION_TYPE_PRODUCT_LIST; clone does not
     * copy it.
     */
    public boolean isGridItem;
}
