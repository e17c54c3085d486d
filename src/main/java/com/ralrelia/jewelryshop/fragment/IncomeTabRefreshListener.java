/*
 * Pull-to-refresh handlers for the income tab list, which move the fragment's pageNo before each
 * loadIncome call. Pulling up asks for the next page to append. Pulling down clears the adapter
 * and resets paging, so loading starts from the beginning.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class IncomeTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final IncomeTabFragment fragment;

    IncomeTabRefreshListener(IncomeTabFragment fragment) {
        this.fragment = fragment;
    }

    // Load the next page
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The increment comes before the request. IncomeTabLoadTask, IncomeTabEmptyTask and
        // IncomeTabErrorTask decrement it again when the page adds nothing or fails.
        this.fragment.pageNo = this.fragment.pageNo + 1;
        this.fragment.loadIncome();
    }

    // Reload from the start
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.recordAdapter.clearItems();
        this.fragment.resetPageNo();
        this.fragment.loadIncome();
    }
}
