/*
 * Page indicator contract: binds to a ViewPager and relays page change events to a supplied
 * listener.
 */
package com.ralrelia.jewelryshop.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
