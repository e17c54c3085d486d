/*
 * Asks the market tab fragment to request its categories again, whichever view the listener is set
 * on.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class MarketTabClickListener implements View.OnClickListener {
    final MarketTabFragment fragment;

    MarketTabClickListener(MarketTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.requestCategories();
    }
}
