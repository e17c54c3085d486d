/*
 * Calls markGuideShown on the second market guide fragment, whichever view the listener is
 * attached to.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class MarketGuideTwoClickListener implements View.OnClickListener {
    final MarketGuideTwoFragment fragment;

    MarketGuideTwoClickListener(MarketGuideTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.markGuideShown();
    }
}
