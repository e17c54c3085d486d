/*
 * Handles a network failure for the consultant list on the UI thread. It rolls back pageNo,
 * switches the list to its network-error empty view, ends the refresh, and redraws the adapter
 * only if one exists.
 */
package com.ralrelia.jewelryshop.fragment;

final class ConsultantNetworkErrorRunnable implements Runnable {
    final ConsultantTabFragment fragment;

    ConsultantNetworkErrorRunnable(ConsultantTabFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        fragment.pageNo--;
        fragment.productList.setShowNetworkErrorEmptyView(true);
        fragment.productList.onRefreshComplete();
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
