/*
 * Mirrors pager swipes back onto the radio group: page 0 checks rb_checkout and any other page
 * checks rb_uncheckout. Scroll progress and scroll state callbacks are ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import android.support.v4.view.ViewPager;

import com.ralrelia.jewelryshop.R;

final class TotalIncomePageListener implements ViewPager.OnPageChangeListener {
    final TotalIncomeFragment totalIncomeFragment;

    TotalIncomePageListener(TotalIncomeFragment totalIncomeFragment) {
        this.totalIncomeFragment = totalIncomeFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // If check fires TotalIncomeCheckedListener, it selects the page that is already showing.
        if (i == 0) {
            totalIncomeFragment.choiceGroup.check(R.id.rb_checkout);
        } else {
            totalIncomeFragment.choiceGroup.check(R.id.rb_uncheckout);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
