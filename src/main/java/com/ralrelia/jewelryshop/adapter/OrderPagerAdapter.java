/*
 * Fragment pager for order lists. Each page shows an OrderListFragment for one status code, with
 * titles taken from a matching array.
 */
package com.ralrelia.jewelryshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrelia.jewelryshop.fragment.OrderListFragment;

public final class OrderPagerAdapter extends FragmentPagerAdapter {

	public OrderPagerAdapter(FragmentManager fm, int[] statusCodes, String[] titles) {
		super(fm);
		this.statusCodes = statusCodes;
		this.titles = titles;
	}

	protected int[] statusCodes;
	protected String[] titles;

	@Override
	public final int getCount() {
		// The page count follows statusCodes, so titles should have at least as many entries to
		// line up with the pages.
		return statusCodes.length;
	}

	@Override
	public final Fragment getItem(int position) {
		// The status code is passed as its decimal string. For example, code 3 becomes "3".
		return OrderListFragment.newInstance(String.valueOf(statusCodes[position % statusCodes.length]));
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside titles, so a shorter titles array repeats from the
		// start.
		return titles[position % titles.length];
	}
}
