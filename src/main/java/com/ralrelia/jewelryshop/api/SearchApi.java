/*
 * Issues the search requests: loading the search terms, loading goods that match a set of filters,
 * and searching goods by keyword. Each method formats an endpoint under the configured base URL
 * and passes it through SignedUrlBuilder. It then fills an insertion-ordered map of form values
 * and calls post2 with a handler that parses the reply and reports to the caller's callback. The
 * same callback object serves as both the error sink and the result target of each handler.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.ralrelia.jewelryshop.model.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 搜索相关
 */
public final class SearchApi extends HttpUtils {

    public interface SearchTermsCallback extends ErrorCallback {

        void onTermsLoaded(ArrayList<SearchCondition> terms);
    }

    /**
     * 加载搜索条件
     */
    public void loadSearchTerms(final SearchTermsCallback callback) {

        String url = String.format("%s/lyzb_app/findGoods/getFindGoodsSearchTermsV2.do", AppConfig.getInstance().getBaseUrl());

        // No parameters are put on the builder, so the values travel in the map given to post2
        // rather than in the query string.
        SignedUrlBuilder builder = new SignedUrlBuilder(url);

        Map<String, String> map = new LinkedHashMap<String, String>();

        // The terms request sends an empty map, and SearchTermsHandler delivers the parsed
        // conditions.
        post2(builder.build(), map, new HashMap<String, String>(), new SearchTermsHandler(this, callback, callback));
    }

    /**
     * 加载搜索结果
     */
    public void loadFilteredGoods(FilterItem filterItem, int pageNo, ProductListCallback callback) {

        String url = String.format("%s/lyzb_app/findGoods/getGoods.do", AppConfig.getInstance().getBaseUrl());

        SignedUrlBuilder builder = new SignedUrlBuilder(url);

        // A LinkedHashMap keeps the fields in the order they are put below.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("pageNo", String.valueOf(pageNo));
        // Pages are always ten items long, and pageNo is passed through unchanged.
        map.put("pageSize", "10");

        // Text filters are sent only when non-empty, so a null or "" field leaves the key out
        // entirely; filterItem itself must not be null.
        if (!TextUtils.isEmpty(filterItem.cateName)) {
            map.put("cateName", String.valueOf(filterItem.cateName));
        }

        if (!TextUtils.isEmpty(filterItem.style)) {
            map.put("style", String.valueOf(filterItem.style));
        }

        // goodsAmount is always sent, even at its default value.
        map.put("goodsAmount", String.valueOf(filterItem.goodsAmount));

        if (!TextUtils.isEmpty(filterItem.seed)) {
            map.put("seed", String.valueOf(filterItem.seed));
        }

        if (!TextUtils.isEmpty(filterItem.color)) {
            map.put("color", String.valueOf(filterItem.color));
        }

        if (!TextUtils.isEmpty(filterItem.shape)) {
            map.put("shape", String.valueOf(filterItem.shape));
        }

        if (!TextUtils.isEmpty(filterItem.size)) {
            map.put("size", String.valueOf(filterItem.size));
        }

        if (!TextUtils.isEmpty(filterItem.inset)) {
            map.put("inset", String.valueOf(filterItem.inset));
        }

        // Double.MAX_VALUE in marketPriceUp leaves the key out; any other value is sent, e.g. 5000
        // as "5000.0", the form String.valueOf gives a double.
        if (filterItem.marketPriceUp < Double.MAX_VALUE) {
            map.put("marketPriceUp", String.valueOf(filterItem.marketPriceUp));
        }

        // The lower price bound is always sent, e.g. 0 as "0.0".
        map.put("marketPriceDown", String.valueOf(filterItem.marketPriceDown));

        post2(builder.build(), map, new HashMap<String, String>(), new GoodsListHandler(this, callback, callback));
    }

    /**
     * 搜索商品
     */
    public void searchGoods(String searchKey, int pageNo, ProductListCallback callback) {

        String url = String.format("%s/lyzb_app/findGoods/findGoodsByKeyV2.do", AppConfig.getInstance().getBaseUrl());

        SignedUrlBuilder builder = new SignedUrlBuilder(url);

        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "10");

        // searchKey is put as given, with no empty check.
        map.put("searchKey", searchKey);

        // Replies are parsed by SearchGoodsHandler, which expects the items under data.list rather
        // than a top-level array.
        post2(builder.build(), map, new HashMap<String, String>(), new SearchGoodsHandler(this, callback, callback));
    }
}
