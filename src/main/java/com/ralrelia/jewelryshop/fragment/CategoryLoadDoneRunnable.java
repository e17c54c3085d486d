/*
 * Ends the category list's pull-to-refresh indicator and changes nothing else.
 */
package com.ralrelia.jewelryshop.fragment;

final class CategoryLoadDoneRunnable implements Runnable {
    final CategoryTabFragment fragment;

    CategoryLoadDoneRunnable(CategoryTabFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        fragment.pullToRefreshList.onRefreshComplete();
    }
}
