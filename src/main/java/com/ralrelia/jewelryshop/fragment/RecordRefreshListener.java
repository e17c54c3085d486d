package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class RecordRefreshListener implements PullToRefreshBase.f<ListView> {

    final WithdrawRecordFragment fragment;
    RecordRefreshListener(WithdrawRecordFragment fragment) {
        this.fragment = fragment;
    }

    // Pull down: clear and reload from the first page
    @Override
    public final void a() {
        fragment.adapter.clear();
        fragment.resetPageIndex();
        fragment.loadRecords();
    }

    // Pull up: load the next page
    @Override
    public final void b() {
        // The page is advanced before loading. The failure and empty-result tasks step it back, so
        // the same page is requested again.
        ++fragment.pageIndex;
        fragment.loadRecords();
    }
}
