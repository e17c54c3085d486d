package com.ralrelia.jewelryshop.api;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.model.Product;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product requests of the list and detail screens. Like the *Api classes, each posts its form
 * arguments to the server path and passes the listener both as the error callback and as the
 * result listener. Every list reply carries the product array itself in "data".
 */
public final class ProductListRequester extends HttpUtils {

    /** Receives one product, or null when the server has none. */
    public interface ProductLoadListener extends ErrorCallback {
        void onProductLoaded(Product product);
    }

    /** Receives the products of the day's rush buy. */
    public interface PromotionCallback extends ErrorCallback {
        void onRushBuyLoaded(List<Product> products);
    }

    private static String url(String path) {
        return new SignedUrlBuilder(String.format("%s/lyzb_app/%s", AppConfig.getInstance().getBaseUrl(), path)).build();
    }

    /** One page of ten products of a category, and of a promotion when activeId is not 0. */
    public final void getGoodsPage(int cateId, int activeId, int pageNo, ProductListCallback callback) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("cateId", String.valueOf(cateId));
        args.put("activeId", String.valueOf(activeId));
        args.put("pageNo", String.valueOf(pageNo));
        args.put("pageSize", "10");
        post2(url("goods/getGoodsList.do"), args, new HashMap<String, String>(), new GoodsListHandler(this, callback, callback));
    }

    /** One page of ten products of a promotion. */
    public final void getGoodsListByActiveId(int cateId, int activeId, int pageNo, ProductListCallback callback) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("cateId", String.valueOf(cateId));
        args.put("activeId", String.valueOf(activeId));
        args.put("pageNo", String.valueOf(pageNo));
        args.put("pageSize", "10");
        post2(url("goods/getGoodsListByActiveId.do"), args, new HashMap<String, String>(), new GoodsListHandler(this, callback, callback));
    }

    /** One page of ten products of a promotion shown two to a row. */
    public final void getGoodsByLayout(int activeId, int pageNo, ProductListCallback callback) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("activeId", String.valueOf(activeId));
        args.put("pageNo", String.valueOf(pageNo));
        args.put("pageSize", "10");
        post2(url("goods/getGoodsByLayout.do"), args, new HashMap<String, String>(), new GoodsListHandler(this, callback, callback));
    }

    /** One page of ten products on sale today in a category. */
    public final void getTodaySellGoodsList(int cateId, int pageNo, ProductListCallback callback) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("cateId", String.valueOf(cateId));
        args.put("pageNo", String.valueOf(pageNo));
        args.put("pageSize", "10");
        post2(url("goods/getTodaySellGoodsList.do"), args, new HashMap<String, String>(), new GoodsListHandler(this, callback, callback));
    }

    /** The rush-buy products of a category; each is stamped with the time it arrived. */
    public final void getDailyRushBuyGoods(int cateId, PromotionCallback callback) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("cateId", String.valueOf(cateId));
        post2(url("goods/getDailyRushBuyGoods.do"), args, new HashMap<String, String>(), new RushBuyHandler(this, callback, callback));
    }

    public final void getGoodsInfoById(long goodsId, ProductLoadListener listener) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("gId", String.valueOf(goodsId));
        post2(url("goods/getGoodsInfoById.do"), args, new HashMap<String, String>(), new ProductInfoHandler(this, listener, listener));
    }

    /**
     * The products of a push message. goodIds is the comma-separated list of ids, as the push
     * carries it; state is the products' sale state.
     */
    public final void getGoodsInfoByIds(int state, String goodIds, ProductListCallback callback) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("gIds", goodIds);
        args.put("state", String.valueOf(state));
        post2(url("goods/getGoodsInfoByIds.do"), args, new HashMap<String, String>(), new GoodsListHandler(this, callback, callback));
    }
}
