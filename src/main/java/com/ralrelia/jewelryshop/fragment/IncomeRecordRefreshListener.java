/*
 * Pull-to-refresh handlers for the income record list, which move the fragment's pageNo before
 * each loadRecords call. Pulling up advances one page and appends to the list. Pulling down clears
 * the adapter and resets paging, so loading starts over.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class IncomeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final IncomeRecordFragment fragment;

    IncomeRecordRefreshListener(IncomeRecordFragment fragment) {
        this.fragment = fragment;
    }

    // Load the next page
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.pageNo = this.fragment.pageNo + 1;
        this.fragment.loadRecords();
    }

    // Reload from the start
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing before the reload stops the old rows from staying with a second copy of the
        // first page after them.
        this.fragment.recordAdapter.clearItems();
        this.fragment.resetPageNo();
        this.fragment.loadRecords();
    }
}
