/*
 * Binds a selected promotion to the fragment's activity and then triggers the promotion's own
 * click handling. A null selection is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class MarketProductListNewItemClickListener implements PromotionListener {
    final MarketProductListFragmentNew fragment;

    MarketProductListNewItemClickListener(MarketProductListFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPromotionSelected(PromotionItem promotion) {
        if (promotion != null) {
            // The context has to be in place before onClick, which receives a null view.
            promotion.setContext(this.fragment.getActivity());
            promotion.onClick(null);
        }
    }
}
