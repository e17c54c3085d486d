/*
 * Applies a loaded consultant page to ConsultantTabFragment's list on the UI thread. It ends the
 * refresh, clears the adapter when this was a refresh, then wraps each Consultant in a
 * ConsultantItem and appends them. A null or empty page rolls pageNo back, so with pageNo at 3
 * after a pull-up it returns to 2.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.ConsultantItem;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.model.Consultant;

import java.util.ArrayList;
import java.util.List;

final class ConsultantListRunnable implements Runnable {
    final ConsultantTabFragment fragment;

    final boolean refresh;

    final List consultants;

    ConsultantListRunnable(ConsultantTabFragment target, boolean isRefresh,
                           List items) {
        fragment = target;
        refresh = isRefresh;
        consultants = items;
    }

    @Override
    public void run() {
        fragment.productList.onRefreshComplete();
        if (refresh) {
            // The adapter is cleared before the empty check, so a refresh that returns nothing
            // leaves the list empty.
            fragment.adapter.clearItems();
        }

        if (consultants != null && consultants.size() > 0) {
            List<ListItem> listItems = new ArrayList<ListItem>();
            for (int i = 0; i < consultants.size(); i++) {
                ConsultantItem consultantItem = new ConsultantItem(
                        (Consultant) consultants.get(i));
                listItems.add(consultantItem);
            }

            fragment.adapter.addItems(listItems);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.pageNo--;
        }
    }
}
