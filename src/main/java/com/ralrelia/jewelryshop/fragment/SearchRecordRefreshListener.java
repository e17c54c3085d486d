/*
 * Pull-to-refresh handler for search records, where page moves in steps of 10 that match the load
 * task's step back.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final SearchRecordFragment fragment;

  SearchRecordRefreshListener(SearchRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling down clears the rows and restarts from page 0, so no rows are duplicated.
    this.fragment.adapter.clearItems();
    this.fragment.page = 0;
    this.fragment.loadRecords();
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling up moves to the next block of 10, for example from 10 to 20, before loading.
    this.fragment.page += 10;
    this.fragment.loadRecords();
  }
}
