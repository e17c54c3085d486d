package com.ralrelia.jewelryshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrelia.jewelryshop.fragment.IncomeTabFragment;

/**
 * Two-page pager for income tabs, creating an IncomeTabFragment for each tab type in tabOrder.
 */
public final class IncomeTabPagerAdapter extends FragmentPagerAdapter {

	public IncomeTabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Page order is type 1 first and then type 0, so position 0 shows the type 1 fragment.
	 */
	protected int[] tabOrder = new int[] { 1, 0 };

	@Override
	public final int getCount() {
		return tabOrder.length;
	}

	@Override
	public final Fragment getItem(int position) {
		// The modulo keeps the index in range, and positions are never beyond the count.
		return IncomeTabFragment.newInstance(tabOrder[position % tabOrder.length]);
	}

}
