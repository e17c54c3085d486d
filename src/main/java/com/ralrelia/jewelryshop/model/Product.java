/*
 * Serializable product model reused by Order, ShareObject, GuideProduct and LabelProduct. It holds
 * attributes, several prices and image URL arrays. The two getters each pick a single image URL by
 * falling back through the arrays: small falls back to the middle chain, and middle falls back to
 * imageUrls and then imgUrl. Only the first element of each array is ever read.
 */
package com.ralrelia.jewelryshop.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Product implements Serializable {
    public static final int STATE_ON_SALE = 1;
    public static final int STATE_UNSALE = 0;
    public boolean isSelected;
    public long goodsId;
    public String goodsCode;
    public String goodsName;

    public String shape;//形状
    public String color;//颜色
    public String inlay;//镶嵌
    public String size;//尺寸
    public String otherInfo;//其他信息

    public double platformPrice;//平台价
    public double supplyPrice;//供货价
    public double marketPrice;//商城销售价
    public double costPrice;//成本价格
    public double empCommision;//自然人佣金
    public double hostCommision;//平台佣金
    public int state;
    public String imgUrl;
    public String description;
    public String subDescription;
    public int goodsStatus;
    public int saleState;
    public int saleOut;
    public String consultantName;
    public String vendorName;
    public double weight;
    public int availableNum;

    /**
     * 首页推荐
     */
    public String[] imageUrls;
    /**
     * 中图
     */
    public String[] middleImageUrls;

    /**
     * 钻证
     */
    public String[] infoUrls;
    public String[] videoUrl;
    /**
     * 小图
     */
    public String[] smallImageUrls;
    public int source;
    public String marketPriceName;
    public String certType;
    public String infoWebUrl;
    public String shelvesTime;
    public long payAmount;
    public String searchTime;
    public long serverTime;
    public long lastElapsedRealtime;

    public long sellStartTime;
    public long sellEndTime;
    public String seed;
    public int onShelf;

    /**
     * Returns middleImageUrls[0] if it is non-empty text, else imageUrls[0], else imgUrl, which
     * may itself be null or empty. For example, middleImageUrls = [""] with imageUrls = null
     * yields imgUrl.
     */
    public String getMiddleImageUrl() {
        String webUrl = null;
        if (middleImageUrls != null && middleImageUrls.length > 0) {
            webUrl = middleImageUrls[0];
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty first entry also falls through
        // to the next source.
        if (TextUtils.isEmpty(webUrl)) {
            if (imageUrls != null && imageUrls.length > 0) {
                webUrl = imageUrls[0];
            }
        }
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = imgUrl;
        }
        return webUrl;
    }

    /**
     * Uses smallImageUrls[0] unless the array is null, empty or its first entry is empty text; in
     * those cases the whole middle-image chain decides the result.
     */
    public String getSmallImageUrl() {
        String webUrl = null;
        if (smallImageUrls != null && smallImageUrls.length > 0) {
            webUrl = smallImageUrls[0];
        }
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = getMiddleImageUrl();
        }
        return webUrl;
    }

}
