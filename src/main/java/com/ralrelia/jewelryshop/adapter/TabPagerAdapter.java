/*
 * Base pager adapter that keeps an array of tab fragments, sized once from the page count, and
 * tracks the current page. It passes page selection to those fragments and tab clicks, scrolls and
 * reselects to TabFragment's static tab methods. Subclasses must fill the fragments array, because
 * getItem returns a slot from it directly.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralrelia.jewelryshop.fragment.TabFragment;
import com.ralrelia.jewelryshop.widget.PagerSlidingTabStrip;

public abstract class TabPagerAdapter extends FragmentPagerAdapter implements
		TabFragment.TabListener, PagerSlidingTabStrip.TabClickListener, PagerSlidingTabStrip.TabScrollListener {

	private int currentPosition = 0;

	protected final TabFragment[] fragments;

	private final ViewPager viewPager;

	protected final Context context;

	public TabPagerAdapter(FragmentManager fm, int pageCount, Context context,
			ViewPager pager) {
		super(fm);
		fragments = new TabFragment[pageCount];

		this.context = context;
		this.viewPager = pager;
		this.currentPosition = 0;
	}

	/**
	 * The old fragment is deselected only when it differs from the new one, so choosing the same
	 * page sends no deselect. The position updates even when the old slot is empty.
	 */
	private void changePage(int currentPage) {
		TabFragment previousFragment = getFragment(this.currentPosition);
		this.currentPosition = currentPage;
		if (previousFragment != null && previousFragment != getFragment(currentPage)) {
			previousFragment.onPageDeselected();
		}
	}

	/**
	 * Positions out of range or slots not yet filled return null, and each public handler then
	 * does nothing.
	 */
	private TabFragment getFragment(int position) {
		TabFragment fragment = null;
		if (position >= 0 && position < fragments.length) {
			fragment = fragments[position];
		}
		return fragment;
	}

	public final void selectPage(int position) {
		TabFragment fragment = getFragment(position);
		if (fragment != null) {
			fragment.onPageSelected();
			changePage(position);
		}
	}

	/**
	 * Unlike selectPage, this does not call onPageSelected on the fragment.
	 */
	public final void selectPageFromTab(int position) {
		TabFragment fragment = getFragment(position);
		if (fragment != null) {
			TabFragment.resetTabs();
			changePage(position);
		}
	}

	@Override
	public final void onTabScrolled(int position) {
		TabFragment fragment = getFragment(position);
		if (fragment != null) {
			TabFragment.clearTabs();
		}
	}

	@Override
	public final void onTabReselected(int position) {
		TabFragment fragment = getFragment(position);
		if (fragment != null) {
			TabFragment.restoreTabs();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}
}
