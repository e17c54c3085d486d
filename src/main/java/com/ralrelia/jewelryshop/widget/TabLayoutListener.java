/*
 * One-shot layout callback. After the strip's first global layout it unregisters itself, syncs
 * currentPosition with the pager's current item, recolors that tab's text and scrolls the strip to
 * it.
 */
package com.ralrelia.jewelryshop.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PagerSlidingTabStrip tabStrip;

	TabLayoutListener(PagerSlidingTabStrip strip)
	{
		tabStrip = strip;
	}

	@SuppressLint({ "NewApi" })
    @Override
    public final void onGlobalLayout() {
		// removeOnGlobalLayoutListener only exists from Jelly Bean on, so older releases need the
		// deprecated spelling.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
        	tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.setChooseTabViewTextColor(tabStrip.currentPosition);
        PagerSlidingTabStrip.scrollToTab(tabStrip, tabStrip.currentPosition);
	}

}
