/*
 * Click handler for one tab. Tapping the already selected tab notifies tabReselectedListener when
 * it is set. In every other case, including a reselect with no listener, the pager smooth-scrolls
 * to that tab.
 */
package com.ralrelia.jewelryshop.widget;

import android.view.View;

final class TabStripClickListener implements View.OnClickListener {

	final int position;
	final PagerSlidingTabStrip tabStrip;

	TabStripClickListener(PagerSlidingTabStrip strip, int i)
	{
		tabStrip = strip;
		position = i;
	}

	@Override
    public final void onClick(View view)
    {
        if (tabStrip.pager.getCurrentItem() == position && tabStrip.tabReselectedListener != null)
        	tabStrip.tabReselectedListener.onTabReselected(position);
        else
        	tabStrip.pager.setCurrentItem(position, true);
	}

}
