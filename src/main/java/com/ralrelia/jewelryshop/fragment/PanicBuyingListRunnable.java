package com.ralrelia.jewelryshop.fragment;

import java.util.List;

/**
 * Runnable that passes a fetched panic-buying list to the fragment's setupPager, which builds the
 * pager from it.
 */
final class PanicBuyingListRunnable implements Runnable {

    final PanicBuyingFragment fragment;
    final List list;

    PanicBuyingListRunnable(PanicBuyingFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        fragment.setupPager(list);
    }
}
