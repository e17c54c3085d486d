/*
 * Ends the list refresh. When promotions arrived, it puts a PromotionBanner, built from them and
 * the fragment's listener, at index 0 ahead of everything else. MarketProductListBrandTask and
 * MarketProductListSetTask look for the banner at that position.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.PromotionBanner;

import java.util.List;

final class MarketProductListLoadTask implements Runnable {
    final List list;
    final MarketProductListFragment fragment;

    MarketProductListLoadTask(MarketProductListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        this.fragment.listView.onRefreshComplete();
        if (this.list != null && this.list.size() > 0) {
            PromotionBanner banner = new PromotionBanner(this.list, this.fragment.listener);
            this.fragment.adapter.addItem(0, banner);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
