package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

/**
 * Pull actions for the income tab list.
 */
final class IncomeTabRefreshListener implements PullToRefreshBase.f<ListView> {
    final IncomeTabFragment fragment;

    IncomeTabRefreshListener(IncomeTabFragment fragment) {
        this.fragment = fragment;
    }

    // Load the next page
    @Override
    public final void b() {
        // The load tasks step pageNo back when this page fails or comes back empty.
        this.fragment.pageNo = this.fragment.pageNo + 1;
        this.fragment.loadIncome();
    }

    // Reload from the start
    @Override
    public final void a() {
        // Clear the old rows before reloading so nothing shows twice.
        this.fragment.recordAdapter.clear();
        IncomeTabFragment.access$3900(this.fragment);
        this.fragment.loadIncome();
    }
}
