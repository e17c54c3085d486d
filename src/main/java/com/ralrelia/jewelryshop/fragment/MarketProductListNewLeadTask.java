/*
 * Puts a FilterGroupItem, built from the list and the fragment's filter listener, at index 0 of
 * the adapter. It inserts whatever the list's size and leaves the refresh state alone. Because it
 * also takes index 0, it shifts any banner already there down one place.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.FilterGroupItem;

import java.util.List;

final class MarketProductListNewLeadTask implements Runnable {
    final List list;
    final MarketProductListFragmentNew fragment;

    MarketProductListNewLeadTask(MarketProductListFragmentNew fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        FilterGroupItem item = new FilterGroupItem(this.list, this.fragment.filterListener);
        this.fragment.adapter.addItem(0, item);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
