/*
 * Gesture listener for one tab. A double tap reports that tab's position to the strip's
 * tabDoubleTapListener through onTabScrolled, if one is set, and the event is always consumed.
 */
package com.ralrelia.jewelryshop.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TabDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

	final int position;
	final PagerSlidingTabStrip tabStrip;

	TabDoubleTapListener(PagerSlidingTabStrip strip, int i)
	{
		tabStrip = strip;
		position = i;
	}

	@Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
		if(tabStrip.tabDoubleTapListener != null)
			tabStrip.tabDoubleTapListener.onTabScrolled(position);
		return true;
	}

}
