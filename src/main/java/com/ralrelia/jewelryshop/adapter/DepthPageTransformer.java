package com.ralrelia.jewelryshop.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class DepthPageTransformer implements ViewPager.PageTransformer {

	/**
	 * setAlpha needs API 11. The lint check is suppressed here.
	 */
	@SuppressLint("NewApi")
	@Override
	public final void transformPage(View view, float position) {
		// Alpha falls linearly with distance from the centre: positions -0.25 and 0.25 both give
		// 0.75, and ±1 or beyond gives 0.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(0);
		} else if (position < 0) { // [-1,0)
			// Fade the page by its offset.
			view.setAlpha(1 + position);
		} else if (position < 1) { // [0,1)
			// Fade the page out.
			view.setAlpha(1 - position);
		} else { // [1,+Infinity)
			// This page is way off-screen to the right.
			view.setAlpha(0);
		}
	}
}
