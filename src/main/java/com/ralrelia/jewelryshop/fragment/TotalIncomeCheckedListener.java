/*
 * Keeps the income pager in step with the radio buttons: rb_checkout selects page 0, and any other
 * checked id, rb_uncheckout included, selects page 1.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.RadioGroup;

import com.ralrelia.jewelryshop.R;

final class TotalIncomeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TotalIncomeFragment totalIncomeFragment;

    TotalIncomeCheckedListener(TotalIncomeFragment totalIncomeFragment) {
        this.totalIncomeFragment = totalIncomeFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // TotalIncomePageListener does the reverse mapping, so the tab and the page stay matched
        // in both directions.
        if (checkedId == R.id.rb_checkout) {
            totalIncomeFragment.pager.setCurrentItem(0);
        } else {
            totalIncomeFragment.pager.setCurrentItem(1);
        }
    }
}
