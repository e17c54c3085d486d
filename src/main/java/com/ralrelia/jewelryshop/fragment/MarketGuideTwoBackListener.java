/*
 * Calls markGuideShown on the second market guide fragment, the same action as
 * MarketGuideTwoClickListener.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class MarketGuideTwoBackListener implements View.OnClickListener {
    final MarketGuideTwoFragment fragment;

    MarketGuideTwoBackListener(MarketGuideTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.markGuideShown();
    }
}
