/*
 * Binds a selected promotion to the fragment's activity and hands it its own click handling. A
 * null selection is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class MarketProductItemClickListener implements PromotionListener {
    final MarketProductListFragment fragment;

    MarketProductItemClickListener(MarketProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPromotionSelected(PromotionItem promotion) {
        if (promotion != null) {
            // The context is set before onClick runs, and onClick is called with a null view.
            promotion.setContext(this.fragment.getActivity());
            promotion.onClick(null);
        }
    }
}
