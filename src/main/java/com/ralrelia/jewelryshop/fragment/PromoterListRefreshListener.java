package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class PromoterListRefreshListener implements PullToRefreshBase.f<ListView> {
  final PromoterListFragment fragment;

  PromoterListRefreshListener(PromoterListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    // The adapter is emptied and the page reset before loading, so results are not appended to old
    // rows.
    this.fragment.promoterAdapter.clearItems();
    this.fragment.resetPage();
    this.fragment.loadPromoters();
  }

  @Override
  public final void b() {
    // The page is raised first; failed or empty loads lower it back.
    this.fragment.page++;
    this.fragment.loadPromoters();
  }
}
