/*
 * Appends a loaded page of favorites to FavoriteProductFragment's adapter on the UI thread,
 * wrapping each FavoriteItem in a FavoriteProductItem. It ends the refresh first and never clears
 * the adapter itself, so items are only ever added here. A null or empty page rolls pageNo back.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.FavoriteProductItem;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

final class FavoriteListRunnable implements Runnable {
    final FavoriteProductFragment fragment;

    final List items;

    FavoriteListRunnable(FavoriteProductFragment target, List list) {
        fragment = target;
        items = list;
    }

    @Override
    public void run() {
        fragment.productList.onRefreshComplete();
        if (items != null && items.size() > 0) {
            List<ListItem> listItems = new ArrayList<ListItem>();
            for (int i = 0; i < items.size(); i++) {
                FavoriteProductItem favoriteItem = new FavoriteProductItem(
                        (FavoriteItem) items.get(i));
                listItems.add(favoriteItem);
            }

            fragment.adapter.addItems(listItems);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.pageNo--;
        }
    }
}
