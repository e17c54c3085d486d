package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

/**
 * Pull actions for the income records list.
 */
final class IncomeRecordRefreshListener implements PullToRefreshBase.f<ListView> {
    final IncomeRecordFragment fragment;

    IncomeRecordRefreshListener(IncomeRecordFragment fragment) {
        this.fragment = fragment;
    }

    // Load the next page
    @Override
    public final void b() {
        // If the page comes back empty or fails, the load tasks step pageNo back by one.
        this.fragment.pageNo = this.fragment.pageNo + 1;
        this.fragment.loadRecords();
    }

    // Reload from the start
    @Override
    public final void a() {
        // Clear the old rows first, so the reloaded first page is not added after them.
        this.fragment.recordAdapter.clear();
        IncomeRecordFragment.access$3900(this.fragment);
        this.fragment.loadRecords();
    }
}
