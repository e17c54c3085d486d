/*
 * Drives paging of the withdraw record list from pull gestures. It shares pageIndex with the load
 * tasks, which step it back when a page fails or comes back empty.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final WithdrawRecordFragment fragment;
    RecordRefreshListener(WithdrawRecordFragment fragment) {
        this.fragment = fragment;
    }

    // Pull down: clear and reload from the first page
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing before reloading keeps the first page from being appended after stale rows.
        fragment.adapter.clearItems();
        fragment.resetPageIndex();
        fragment.loadRecords();
    }

    // Pull up: load the next page
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The increment happens before loading, so loadRecords sees the next page number.
        ++fragment.pageIndex;
        fragment.loadRecords();
    }
}
