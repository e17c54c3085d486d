/*
 * Applies one page of search results to the list: hides the network-error empty view, ends the
 * refresh, then wraps each product in a SearchResultItem and appends them to the adapter.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.SearchResultItem;
import com.ralrelia.jewelryshop.model.Product;

import java.util.ArrayList;
import java.util.List;

final class SearchResultListUpdater implements Runnable {
    final SearchResultFragment searchFragment;
    final List products;

    SearchResultListUpdater(SearchResultFragment searchFragment, List products) {
        this.searchFragment = searchFragment;
        this.products = products;
    }

    @Override
    public void run() {
        searchFragment.listView.setShowNetworkErrorEmptyView(false);
        searchFragment.listView.onRefreshComplete();

        // A null or empty page has nothing to add. For example, after a pull-up moved page from 3
        // to 4, an empty reply sets it back to 3, and the next pull-up asks for 4 again.
        if (products != null && products.size() > 0) {
            List<ListItem> items = new ArrayList<ListItem>();
            for (int i = 0, size = products.size(); i < size; i++) {
                // Elements are cast to Product, so a list holding any other type throws
                // ClassCastException here.
                items.add(new SearchResultItem(((Product)(products.get(i)))));
            }
            // addItems appends rather than replaces, which is why a pull-down clears the adapter
            // before reloading.
            searchFragment.adapter.addItems(items);
            searchFragment.adapter.notifyDataSetChanged();

        } else {
            searchFragment.page--;
        }
    }
}
