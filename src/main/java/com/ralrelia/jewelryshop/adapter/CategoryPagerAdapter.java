/*
 * Fragment pager for product categories. Category id 10 gets a patch-price product list, and every
 * other category gets a market product list holding the serialized Category. When a category code
 * has been selected, the matching fragment is reset as it is attached.
 */
package com.ralrelia.jewelryshop.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.fragment.MarketProductListFragmentNew;
import com.ralrelia.jewelryshop.fragment.PatchProductListFragment;
import com.ralrelia.jewelryshop.fragment.ProductListFragment;
import com.ralrelia.jewelryshop.listener.ActionListener;
import com.ralrelia.jewelryshop.model.Category;

import java.util.List;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {
	protected FragmentManager fragmentManager;
	protected List<Category> categories;
	/**
	 * Integer.MIN_VALUE means no category is selected, so no fragment is reset.
	 */
	private int selectedCategoryId = Integer.MIN_VALUE;

	public CategoryPagerAdapter(FragmentManager fm, List<Category> categories) {
		super(fm);
		this.fragmentManager = fm;
		this.categories = categories;
	}

	public final void setSelectedCategoryId(int code) {
		this.selectedCategoryId = code;
	}

	@Override
	public final int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public final Fragment getItem(int position) {
		Category category = categories.get(position);
		ProductListFragment fragment = null;
		Bundle data = new Bundle();
		// For id 10 the bundle holds the id under "type", false under "boolean" and true under
		// "number". Other categories put the whole Category in the bundle instead.
		if (category.id == 10) { // 补价
			data.putInt("type", category.id);
			data.putBoolean("boolean", false);
			data.putBoolean("number", true);
			fragment = PatchProductListFragment.newInstance(data);
		} else {
			data.putSerializable("com.ralrelia.jewelryshop.Category", category);
			fragment = MarketProductListFragmentNew.newInstance(data);
		}

		return fragment;
	}

	/**
	 * 获取类别名称
	 */
	@Override
	public final CharSequence getPageTitle(int position) {
		Category category = categories.get(position);
		// A null entry in the list gives the placeholder title "未知" instead of a name.
		return category == null ? "未知" : category.showName;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The superclass reuses a fragment the FragmentManager already holds, so reset can run on
		// an existing instance and not only on a new one.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		if ((selectedCategoryId != Integer.MIN_VALUE) && (fragment instanceof ActionListener)) {
			// reset runs only when the fragment implements ActionListener and its getCode equals
			// the selected code. For example, selecting 10 resets only the fragment whose code is
			// 10.
			if (selectedCategoryId == ((ActionListener) fragment).getCode()) {
				((ActionListener) fragment).reset();
			}
		}
		return fragment;
	}

}
