package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

/**
 * Base for the promotion guide pages. Subclasses must assign guideView, which onDestroy passes to
 * BaseApplication.releaseView.
 */
public class PromotionGuideFragment extends BaseFragment {

    protected View guideView;

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    /**
     * Stores true under IS_FIRST_PROMOTION_GUIDE before closing the activity.
     */
    protected final void onGuideFinished() {
        PreferenceStore.putBoolean("IS_FIRST_PROMOTION_GUIDE", true);
        finishActivity();
    }

    @Override
    public void onDestroy() {
        BaseApplication.releaseView(guideView);
        super.onDestroy();
    }
}
