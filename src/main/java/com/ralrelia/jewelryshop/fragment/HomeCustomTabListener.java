/*
 * Gives the tab strip fixed answers. b() always returns true, and a() always returns the
 * tab_layout_main layout resource, whatever the tab.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.PagerSlidingTabStrip;

final class HomeCustomTabListener extends PagerSlidingTabStrip.a_2 {
    final HomeFragment fragment;

    HomeCustomTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final int a() {
        return R.layout.tab_layout_main;
    }
}
