/*
 * ViewPager adapter for banner pages. Each ListItem builds its own page view, which is added to
 * the container and also used as the page key.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.adapter2.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
	private List<ListItem> items = new ArrayList<ListItem>();
	private LayoutInflater inflater;

	public BannerPagerAdapter(final Context context) {
		inflater = LayoutInflater.from(context);
	}

	public final void addItems(List<ListItem> items) {
		// Items are only appended, never replaced. After adding, the caller must call
		// notifyDataSetChanged for the pager to see the new count.
		this.items.addAll(items);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View)
			container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ListItem item = items.get(position);
		// A null convertView is passed, so every page view is built fresh rather than recycled.
		View v = item.getView(position, null, container, inflater);
		container.addView(v);
		return v;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity check works because instantiateItem returns the page view itself as the key.
		return view == (View) object;
	}
}
