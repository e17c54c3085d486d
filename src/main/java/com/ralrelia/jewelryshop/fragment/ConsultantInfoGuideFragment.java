/*
 * Overlay guide for the consultant profile, shown without a header. Its close icon is handled by
 * ConsultantGuideClickListener, and the inflated view is passed to BaseApplication.releaseView
 * when the fragment is destroyed.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

public class ConsultantInfoGuideFragment extends BaseFragment {
    /**
     * Kept as a field so onDestroy can hand the same view to releaseView.
     */
    protected View guideView;

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guideView = inflater.inflate(R.layout.layout_consultant_info_guide, container, false);
        guideView.findViewById(R.id.iv_close).setOnClickListener(new ConsultantGuideClickListener(this));
        return guideView;
    }

    @Override
    protected boolean isHeaderVisible() {
        return false;
    }

    @Override
    public void onDestroy() {
        BaseApplication.releaseView(guideView);
        super.onDestroy();
    }
}
