/*
 * Moves from the first market guide to the second. It starts MarketGuideTwoFragment in a
 * CommonGuideActivity with "translucent" set to true, then finishes the current activity. The
 * activity is taken before finishActivity runs, so the start call has one to use.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonGuideActivity;

final class MarketGuideSkipListener implements View.OnClickListener {
    final MarketGuideOneFragment fragment;

    MarketGuideSkipListener(MarketGuideOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        Bundle arguments = new Bundle();
        arguments.putBoolean("translucent", true);
        CommonGuideActivity.startGuide(activity, MarketGuideTwoFragment.class.getName(), arguments);
        this.fragment.finishActivity();
    }
}
