/*
 * Second promotion guide page. It inflates its layout into guideView, which
 * PromotionGuideFragment.onDestroy releases, and attaches listeners built with this fragment to
 * the iv_ignore and iv_close images, both of which the layout must contain.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class PromotionGuideTwoFragment extends PromotionGuideFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guideView = inflater.inflate(R.layout.layout_promotion_guide_two, container, false);
        guideView.findViewById(R.id.iv_ignore).setOnClickListener(new PromotionGuideTwoPrimaryClickListener(this));
        guideView.findViewById(R.id.iv_close).setOnClickListener(new PromotionGuideTwoSecondaryClickListener(this));
        return guideView;
    }
}
