/*
 * Passes a tap on a recommendation page to the owner's PromotionListener along with the owner's
 * PromotionItem; when no listener is set, it does nothing.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

final class RecommendationClickListener implements View.OnClickListener {

    final RecommendationItem owner;

    RecommendationClickListener(RecommendationItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onPromotionSelected(owner.item);
        }
    }
}
