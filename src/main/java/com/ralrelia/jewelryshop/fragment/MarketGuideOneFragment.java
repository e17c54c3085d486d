/*
 * First market guide page: it inflates its layout into guideView and gives listeners to the ignore
 * and next buttons, each listener receiving this fragment. Release on destroy and the guide-shown
 * flag come from MarketGuideFragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class MarketGuideOneFragment extends MarketGuideFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in guideView so that the parent's onDestroy can release it.
        this.guideView = inflater.inflate(R.layout.layout_market_guide_one, container, false);
        this.guideView.findViewById(R.id.iv_ignore).setOnClickListener(new MarketGuideOneClickListener(this));
        this.guideView.findViewById(R.id.iv_next).setOnClickListener(new MarketGuideSkipListener(this));
        return this.guideView;
    }
}
