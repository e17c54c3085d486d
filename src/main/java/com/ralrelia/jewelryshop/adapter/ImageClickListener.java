/*
 * Click handler for one media page's image. It passes the adapter's whole URL list and this page's
 * position to the adapter's selection listener, if one is set.
 */
package com.ralrelia.jewelryshop.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	ImageClickListener(MediaPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final MediaPagerAdapter adapter;
	final int position;

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemsSelected(adapter.urls, position);
		}
	}
}
