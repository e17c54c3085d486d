/*
 * Pages through a list of promotions, making one TwinsProductFragment per page and passing the
 * promotion under the shared data key. setPromotions replaces the list reference, and getCount
 * reports zero until a list is set.
 */
package com.ralrelia.jewelryshop.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrelia.jewelryshop.fragment.TwinsProductFragment;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.List;

public final class PromotionPagerAdapter extends FragmentPagerAdapter {
	private List<PromotionItem> promotions;

	public PromotionPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final void setPromotions(List<PromotionItem> promotions) {
		this.promotions = promotions;
	}

	@Override
	public final int getCount() {
		return promotions == null ? 0 : promotions.size();
	}

	@Override
	public final Fragment getItem(int position) {
		Bundle data = new Bundle();
		data.putSerializable("com.ralrelia.jewelryshop.Data", promotions.get(position));
		return TwinsProductFragment.newInstance(data);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return null;
	}

}
