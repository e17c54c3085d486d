package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class SearchRecordRefreshListener implements PullToRefreshBase.f<ListView> {
  final SearchRecordFragment fragment;

  SearchRecordRefreshListener(SearchRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.adapter.clearItems();
    // page is a row offset that moves in steps of 10, reset to 0 here.
    this.fragment.page = 0;
    this.fragment.loadRecords();
  }

  @Override
  public final void b() {
    // Moves to the next offset; an empty result moves it back by 10.
    this.fragment.page += 10;
    this.fragment.loadRecords();
  }
}
