/*
 * Ends the list refresh. When brand data arrived, it builds a SlideCardGroup from that data and
 * the fragment's category id, and inserts it near the top of the adapter. A null or empty list
 * changes nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.PromotionBanner;
import com.ralrelia.jewelryshop.adapter2.SlideCardGroup;

import java.util.List;

final class MarketProductListBrandTask implements Runnable {
    final List list;
    final MarketProductListFragment fragment;

    MarketProductListBrandTask(MarketProductListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        this.fragment.listView.onRefreshComplete();
        if (this.list != null && this.list.size() > 0) {
            SlideCardGroup group = new SlideCardGroup(this.list, this.fragment.category.id);
            // Place the cards after the banner when one is shown
            if (this.fragment.adapter.getItem(0) instanceof PromotionBanner) {
                // For example, [banner, products] becomes [banner, cards, products]. With no
                // banner at index 0, the cards take index 0.
                this.fragment.adapter.addItem(1, group);
            } else {
                this.fragment.adapter.addItem(0, group);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
