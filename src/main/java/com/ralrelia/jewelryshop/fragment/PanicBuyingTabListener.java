package com.ralrelia.jewelryshop.fragment;

import android.support.design.widget.TabLayout;

import com.ralrelia.jewelryshop.R;

/**
 * Tab listener for the panic-buying page that keeps the tab backgrounds, the tab title and the
 * view pager in step with the selected tab.
 */
final class PanicBuyingTabListener implements TabLayout.OnTabSelectedListener {

    final PanicBuyingFragment fragment;

    PanicBuyingTabListener(PanicBuyingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected tab gets the panic-buying indicator image as its background.
        PanicBuyingFragment.setTabBackground(R.mipmap.bg_indicator_panic_buying, tab);
        // refresh tab title
        fragment.refreshTabTitle(tab);
        // change current item
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Deselected tabs are passed Integer.MIN_VALUE in place of the indicator resource.
        PanicBuyingFragment.setTabBackground(Integer.MIN_VALUE, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
