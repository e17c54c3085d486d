/*
 * Handles taps on gallery photos: a zoomed-in PhotoView is reset to its minimum scale, and a tap
 * at minimum scale closes the gallery.
 */
package com.ralrelia.jewelryshop.activity;

import android.view.View;

import com.ralrelia.jewelryshop.photoview.PhotoView;

final class GalleryTapListener implements com.ralrelia.jewelryshop.photoview.PhotoViewAttacher.OnViewTapListener {
	final GalleryActivity activity;

	GalleryTapListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewTap(View view) {
		// Taps on any other kind of view do nothing.
		if (view instanceof PhotoView) {
			PhotoView pview = (PhotoView) view;
			if (pview.getScale() > pview.getMinimumScale()) {
				pview.setScale(pview.getMinimumScale());
			} else {
				activity.finish();
			}
		}
	}
}
