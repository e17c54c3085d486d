/*
 * Ends the list refresh. When promotions arrived, it puts a PromotionBanner, built from them and
 * the fragment's listener, at index 0. MarketProductListNewBrandTask and
 * MarketProductListNewSetTask check index 0 for that banner.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.PromotionBanner;

import java.util.List;

final class MarketProductListNewLoadTask implements Runnable {
    final List list;
    final MarketProductListFragmentNew fragment;

    MarketProductListNewLoadTask(MarketProductListFragmentNew fragment, List list) {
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
