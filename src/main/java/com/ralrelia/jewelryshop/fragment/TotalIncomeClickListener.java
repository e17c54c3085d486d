/*
 * Forwards clicks on its view to the income fragment's onActionClick, ignoring which view was
 * clicked.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class TotalIncomeClickListener implements View.OnClickListener {
    final TotalIncomeFragment totalIncomeFragment;

    TotalIncomeClickListener(TotalIncomeFragment totalIncomeFragment) {
        this.totalIncomeFragment = totalIncomeFragment;
    }

    @Override
    public void onClick(View view) {
        totalIncomeFragment.onActionClick();
    }
}
