/*
 * Sends promotion and product-filter requests through post2. Each URL is the configured server URL
 * plus a fixed path, passed through SignedUrlBuilder. Each request gets a handler that turns the
 * JSON reply into a listener call. The nested listener interfaces all extend ErrorCallback, so one
 * object serves as both error callback and result listener, and each of the six fetch methods
 * passes it twice. Parameters travel in a LinkedHashMap, which keeps insertion order, with an
 * empty HashMap as the third argument. The two static helpers set fields on parsed PromotionItem
 * lists.
 */
package com.ralrelia.jewelryshop.api;

import android.os.SystemClock;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.model.Category;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PromotionApi extends HttpUtils {
    public interface MarketPromptListener extends ErrorCallback {
        void onPromptsLoaded(List<PromotionItem> list);
    }

    public interface PromotionsListener extends ErrorCallback {
        void onPromotions(List<PromotionItem> list);
    }

    public interface SpecialPromptListener extends ErrorCallback {
        void onSpecialPromotions(List<PromotionItem> list);

        void onError3(String msg);
    }

    public interface CategoryListener extends ErrorCallback {
        void onCategories(List<Category> list);
    }

    public interface ShapeListener extends ErrorCallback {
        void onShapes(List<FilterItem> list);
    }

    /**
     * Sets every item's cateId to the given id and its lastElapsedRealtime to
     * SystemClock.elapsedRealtime, the monotonic time since boot. The clock is read once per item,
     * so items in one call get nearly equal readings. A null or empty list is left alone.
     */
    protected static void assignCategoryAndTime(List<PromotionItem> list, int i) {
        if (list != null && list.size() > 0) {
            for (PromotionItem promotionItem : list) {
                promotionItem.cateId = i;
                promotionItem.lastElapsedRealtime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Sets actionType to 5 on every item, overwriting the parsed value. Null or empty lists are
     * skipped.
     */
    protected static void applyDefaultActionType(List<PromotionItem> list) {
        if (list != null && list.size() > 0) {
            for (PromotionItem promotionItem : list) {
                promotionItem.actionType = 5;
            }
        }
    }

    public final void fetchCategories(CategoryListener listener) {
        // fetchCategories sends an empty parameter map; only the signed URL identifies the
        // request.
        String url = new SignedUrlBuilder(String.format("%s/lyzb_app/findGoods/getCateList.do", AppConfig.getInstance().getServerUrl())).build();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        post2(url, params, new HashMap<>(), new CategoryListHandler(this, listener, listener));
    }

    public final void fetchShapes(String cateName, String style, ShapeListener listener) {
        String url = new SignedUrlBuilder(String.format("%s/lyzb_app/findGoods/getShape.do", AppConfig.getInstance().getServerUrl())).build();
        Map<String, String> params = new LinkedHashMap<>();
        // String.valueOf turns a null cateName or style into the text "null" rather than leaving
        // the parameter out.
        params.put("cateName", String.valueOf(cateName));
        params.put("style", String.valueOf(style));
        post2(url, params, new HashMap<>(), new FilterItemCallback(this, listener, listener));
    }

    public final void fetchPagedPromotions(int cateId, int pageNo, int pageSize, SpecialPromptListener listener) {
        String url = new SignedUrlBuilder(String.format("%s/lyzb_app/market/prompt/getChengshouActivityList.do", AppConfig.getInstance().getServerUrl())).build();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(cateId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // cateId is also handed to the handler, as in the three fetches below.
        // PromotionByIdHandler, for one, writes it into each parsed item through
        // assignCategoryAndTime.
        post2(url, params, new HashMap<>(), new PromotionListCallback(this, listener, cateId, listener));
    }

    public final void fetchDailyRushBuy(int cateId, PromotionsListener listener) {
        String url = new SignedUrlBuilder(String.format("%s/lyzb_app/market/prompt/getDailyRushBuyActivityList.do", AppConfig.getInstance().getServerUrl())).build();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(cateId));
        post2(url, params, new HashMap<>(), new PromotionItemCallback(this, listener, cateId, listener));
    }

    public final void fetchSpecialPrompts(int cateId, SpecialPromptListener listener) {
        String url = new SignedUrlBuilder(String.format("%s/lyzb_app/market/prompt/getSpecialPromptList.do", AppConfig.getInstance().getServerUrl())).build();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(cateId));
        post2(url, params, new HashMap<>(), new PromotionPageCallback(this, listener, cateId, listener));
    }

    public final void fetchMarketPrompts(int cateId, MarketPromptListener listener) {
        String url = new SignedUrlBuilder(String.format("%s/lyzb_app/market/prompt/getMarketPromptList.do", AppConfig.getInstance().getServerUrl())).build();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(cateId));
        post2(url, params, new HashMap<>(), new PromotionByIdHandler(this, listener, cateId, listener));
    }
}
