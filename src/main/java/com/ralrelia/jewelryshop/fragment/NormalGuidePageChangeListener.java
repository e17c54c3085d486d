package com.ralrelia.jewelryshop.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Watches the guide pager and shows the enter button only while the last page is selected.
 */
final class NormalGuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final NormalGuideFragment fragment;

    NormalGuidePageChangeListener(NormalGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // show start button in last page.
        if (position == fragment.adapter.getCount() - 1) {
            fragment.enterButton.setVisibility(View.VISIBLE);
        } else {
            // The button is set to GONE, not just made invisible, so swiping back from the last
            // page takes it out of the layout again.
            fragment.enterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // do nothing
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // do nothing
    }
}
