/*
 * Forwards only page-selection events from the ViewPager to GalleryActivity.updateIndicator,
 * passing the newly selected page index; scroll events are ignored.
 */
package com.ralrelia.jewelryshop.activity;

import android.support.v4.view.ViewPager;

final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		activity.updateIndicator(arg0);
	}
}
