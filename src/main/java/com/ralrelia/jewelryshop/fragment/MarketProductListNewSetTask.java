/*
 * Ends the list refresh. When products arrived, it builds a ProductGroupView from them, the
 * fragment's item click listener and its category, and inserts it just after whichever banner and
 * card group lead the adapter.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.PromotionBanner;
import com.ralrelia.jewelryshop.adapter2.ProductGroupView;
import com.ralrelia.jewelryshop.adapter2.SlideCardGroup;

import java.util.List;

final class MarketProductListNewSetTask implements Runnable {
    final List list;
    final MarketProductListFragmentNew fragment;

    MarketProductListNewSetTask(MarketProductListFragmentNew fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        this.fragment.listView.onRefreshComplete();
        if (this.list != null && this.list.size() > 0) {
            ProductGroupView group = new ProductGroupView(this.list, this.fragment.itemClickListener, this.fragment.category);
            Object item = this.fragment.adapter.getItem(0);
            Object item2 = this.fragment.adapter.getItem(1);
            boolean isBanner = item instanceof PromotionBanner;
            // The card group is looked for at index 1 when a banner leads, and at index 0
            // otherwise. For example, [cards, x] gives isBanner false and isGroup true.
            boolean isGroup = isBanner ? item2 instanceof SlideCardGroup : item instanceof SlideCardGroup;
            // Insert after the banner and the cards, whichever are present
            if (isBanner && isGroup) {
                // The index equals the number of leading items. [banner, cards] gives 2, [banner]
                // or [cards] gives 1, and neither gives 0.
                this.fragment.adapter.addItem(2, group);
            } else if (isGroup || isBanner) {
                this.fragment.adapter.addItem(1, group);
            } else {
                this.fragment.adapter.addItem(0, group);
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
