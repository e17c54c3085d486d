/*
 * Applies a loaded promoter page on the UI: it clears any network-error empty view, ends the
 * refresh and appends the results.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.PromoterItem;
import com.ralrelia.jewelryshop.model.Promoter;

import java.util.ArrayList;
import java.util.List;

final class PromoterListUpdateRunnable implements Runnable {
  final PromoterListFragment fragment;
  final List promoters;

  PromoterListUpdateRunnable(PromoterListFragment fragment, List values) {
    this.fragment = fragment;
    this.promoters = values;
  }

  @Override
  public final void run() {
    fragment.promoterListView.setShowNetworkErrorEmptyView(false);
    fragment.promoterListView.onRefreshComplete();
    // Each element is cast to Promoter and wrapped in a PromoterItem, and the rows are appended
    // rather than replacing the existing ones.
    if (promoters != null && promoters.size() > 0) {
      List<ListItem> items = new ArrayList();
      for (int i = 0; i < promoters.size(); i++) {
        items.add(new PromoterItem((Promoter) promoters.get(i)));
      }
      fragment.promoterAdapter.addItems(items);
      fragment.promoterAdapter.notifyDataSetChanged();
    } else {
      // A null or empty page steps page back by one, so the next pull-up asks for that page again;
      // the adapter is notified only if it is still empty, so the empty view can show.
      fragment.page--;
      if (fragment.promoterAdapter.getCount() == 0) {
        fragment.promoterAdapter.notifyDataSetChanged();
      }
    }
  }
}
