/*
 * Category product list that pulls only from its end and chooses its extra content by category id.
 * For id 6, refresh loads market prompts, daily rush-buy goods and special prompts; for any other
 * id it loads shape filters by category name and style. In both cases it then loads the current
 * product page and stores the refresh time in preferences. onResume resets and refreshes once that
 * time is at least 15 minutes old. Callbacks post UI-thread tasks while the fragment is attached,
 * and the ActionListener reset also goes through resetAndRefresh.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ProductListRequester;
import com.ralrelia.jewelryshop.api.PromotionApi;
import com.ralrelia.jewelryshop.listener.ActionListener;
import com.ralrelia.jewelryshop.listener.FilterItemListener;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

import java.util.List;

public class MarketProductListFragmentNew extends TwinsProductFragment
        implements ActionListener, ProductListRequester.PromotionCallback, PromotionApi.MarketPromptListener,
        PromotionApi.ShapeListener, PromotionApi.SpecialPromptListener {

    /**
     * Click handler for promotion items; it holds this fragment.
     */
    PromotionListener listener = new MarketProductListNewItemClickListener(this);
    /**
     * Listener for shape filter items; it holds this fragment.
     */
    protected FilterItemListener filterListener = new MarketFilterSelectListener(this);
    protected PromotionApi productApi = new PromotionApi();

    @Override
    protected final View createEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.list_item_no_product, null, false);
    }

    @Override
    public final void onPromptsLoaded(final List<PromotionItem> promotionItems) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListNewLoadTask(this, promotionItems));
        }
    }

    @Override
    public final void onRushBuyLoaded(List<Product> products) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListNewBrandTask(this, products));
        }
    }

    @Override
    protected final void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // PULL_FROM_END allows only the pull from the end of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Redraws the pull indicators for the mode that was just set.
        listView.updateUIForMode();
    }

    @Override
    protected final void loadData() {
        requester.getTodaySellGoodsList(this.category.id, page, this);
    }

    /**
     * Arguments go through setArguments, so Android restores them when it recreates the fragment.
     */
    public static MarketProductListFragmentNew newInstance(Bundle arguments) {
        MarketProductListFragmentNew fragment = new MarketProductListFragmentNew();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onSpecialPromotions(final List<PromotionItem> promotionItems) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListNewSetTask(this, promotionItems));
        }
    }

    @Override
    public final void onShapes(final List<FilterItem> filterItems) {
        // A null or empty list posts nothing, so whatever is already shown stays.
        if (filterItems != null && filterItems.size() > 0 && getActivity() != null) {
            getActivity().runOnUiThread(new MarketProductListNewLeadTask(this, filterItems));
        }
    }

    @Override
    protected final void refresh() {
        if (this.category != null) {
            int code = this.category.id;
            // Category id 6 takes the prompt and rush-buy path; every other id loads shape filters
            // instead.
            if (code == 6) {
                this.productApi.fetchMarketPrompts(code, this);
                this.requester.getDailyRushBuyGoods(code, this);
                this.productApi.fetchSpecialPrompts(code, this);
            } else {
                this.productApi.fetchShapes(this.category.cateName, this.category.style, this);
            }
            this.loadData();
            if (category != null) {
                String key = getCateKey();
                // The stored elapsedRealtime value is what onResume later measures against.
                if (!TextUtils.isEmpty(key)) {
                    PreferenceStore.putLong(key, SystemClock.elapsedRealtime());
                }
            }
        }
    }

    @Override
    public final int getCode() {
        // Returns Integer.MIN_VALUE when no category is set.
        return (category == null) ? Integer.MIN_VALUE : category.id;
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
            if (lastTime > 0) {
                long now = SystemClock.elapsedRealtime();
                // For example, 20 minutes after the stored time the delta is 1200 seconds, which
                // is at least 900, so the list resets.
                long delta = (now - lastTime) / 1000;
                // reload once the last refresh is at least 15 minutes old
                if (delta >= 15 * 60) {
                    resetAndRefresh();
                }
            }
        }
    }

    @Override
    public final void reset() {
        // The ActionListener reset reruns resetAndRefresh, the same path onResume takes when the
        // data is stale.
        resetAndRefresh();
    }

    private String getCateKey() {
        String key;
        if (category != null) {
            // For category id 6, the key is "cateId6"; with no category it is null, and callers
            // then skip storage.
            key = String.format("cateId%s", category.id);
        } else {
            key = null;
        }
        return key;
    }
}
