/*
 * Calls markGuideShown on the first market guide fragment, whichever view the listener is attached
 * to.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class MarketGuideOneClickListener implements View.OnClickListener {
    final MarketGuideOneFragment fragment;

    MarketGuideOneClickListener(MarketGuideOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.markGuideShown();
    }
}
