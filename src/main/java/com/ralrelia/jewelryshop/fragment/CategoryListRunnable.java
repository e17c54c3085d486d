/*
 * Runs on the UI thread to deliver a loaded category list: it first ends the pull-to-refresh
 * indicator, then passes the list unchanged to showCategories.
 */
package com.ralrelia.jewelryshop.fragment;

import java.util.ArrayList;

final class CategoryListRunnable implements Runnable {
    final CategoryTabFragment fragment;

    final ArrayList list;

    CategoryListRunnable(final CategoryTabFragment target,
                         final ArrayList categorys) {
        fragment = target;
        list = categorys;
    }

    @Override
    public void run() {
        fragment.pullToRefreshList.onRefreshComplete();
        fragment.showCategories(list);
    }
}
