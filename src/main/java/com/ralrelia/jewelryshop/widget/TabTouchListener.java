/*
 * Feeds every touch on a tab view into the given GestureDetector and returns its result, so the
 * view consumes an event only when the detector reports it handled.
 */
package com.ralrelia.jewelryshop.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class TabTouchListener implements View.OnTouchListener {

	final GestureDetector gestureDetector;
	final PagerSlidingTabStrip tabStrip;

	TabTouchListener(PagerSlidingTabStrip strip, GestureDetector detector)
	{
		tabStrip = strip;
		gestureDetector = detector;
	}

	@Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        boolean flag = gestureDetector.onTouchEvent(motionevent);
        return flag;
	}

}
