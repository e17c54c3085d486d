/*
 * Product list for one category. Each refresh loads market prompts, daily rush-buy goods, paged
 * promotions and the current product page, then stores a refresh time. Each loader answers through
 * a callback that, while the fragment is attached, posts a UI-thread task to show its result.
 * onResume compares the stored time with the current elapsed time and resets and refreshes once
 * the stored time is at least 15 minutes old. The time is kept in preferences under a key built
 * from the category id.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.PromotionApi;
import com.ralrelia.jewelryshop.api.ProductListRequester;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

import java.util.List;

public class MarketProductListFragment extends TwinsProductFragment implements ProductListRequester.PromotionCallback,
        PromotionApi.MarketPromptListener, PromotionApi.SpecialPromptListener {

    /**
     * Click handler for promotion items; it holds this fragment.
     */
    PromotionListener listener = new MarketProductItemClickListener(this);
    protected PromotionApi productApi = new PromotionApi();

    @Override
    protected final View createEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.list_item_no_product, null, false);
    }

    @Override
    public final void onPromptsLoaded(final List<PromotionItem> promotionItems) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListLoadTask(this, promotionItems));
        }
    }

    @Override
    public final void onRushBuyLoaded(List<Product> products) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListBrandTask(this, products));
        }
    }

    @Override
    protected final void loadData() {
        // Requests the current page of today's goods for the category; refresh calls this only
        // after it has checked that category is non-null.
        requester.getTodaySellGoodsList(this.category.id, page, this);
    }

    @Override
    public final void onSpecialPromotions(final List<PromotionItem> promotionItems) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListSetTask(this, promotionItems));
        }
    }

    @Override
    protected final void refresh() {
        if (this.category != null) {
            // The category id keys every request in this refresh and the stored refresh time.
            int code = this.category.id;
            this.productApi.fetchMarketPrompts(code, this);
            this.requester.getDailyRushBuyGoods(code, this);
            this.productApi.fetchPagedPromotions(code, 1, 7, this);
            this.loadData();
            if (category != null) {
                String key = getCateKey();
                if (!TextUtils.isEmpty(key)) {
                    // elapsedRealtime counts milliseconds since boot, so onResume reads the same
                    // clock when it measures staleness.
                    PreferenceStore.putLong(key, SystemClock.elapsedRealtime());
                }
            }
        }
    }

    private String getCateKey() {
        String key;
        if (category != null) {
            // For category id 12, the key is "cateId12"; with no category it is null, and callers
            // then skip storage.
            key = String.format("cateId%s", category.id);
        } else {
            key = null;
        }
        return key;
    }

    @Override
    public final void onError3(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        String key = getCateKey();
        if (!TextUtils.isEmpty(key)) {
            long lastTime = PreferenceStore.getLong(key);
            // Only positive stored times are compared; a value of 0 or below never triggers a
            // reload.
            if (lastTime > 0) {
                long now = SystemClock.elapsedRealtime();
                // Milliseconds become whole seconds; for example, 900000 ms after the stored time
                // gives 900, exactly 15 minutes, which reloads.
                long delta = (now - lastTime) / 1000;
                // reload once the last refresh is at least 15 minutes old
                if (delta >= 15 * 60) {
                    resetAndRefresh();
                }
            }
        }
    }
}
