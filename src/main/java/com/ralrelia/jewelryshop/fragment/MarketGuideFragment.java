/*
 * Base for the market guide pages, which have no header and keep their inflated view in guideView.
 * markGuideShown saves the IS_FIRST_MARKET_GUIDE flag as true and finishes the activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

public class MarketGuideFragment extends BaseFragment {

    protected View guideView;

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    protected final void markGuideShown() {
        PreferenceStore.putBoolean("IS_FIRST_MARKET_GUIDE", true);
        finishActivity();
    }

    @Override
    public void onDestroy() {
        // Releases the subclass's guideView through BaseApplication before the base teardown.
        BaseApplication.releaseView(guideView);
        super.onDestroy();
    }
}
