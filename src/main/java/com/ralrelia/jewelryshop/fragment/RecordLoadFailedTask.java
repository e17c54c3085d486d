/*
 * Handles a failed record page load. It steps pageIndex back so the same page is asked for again,
 * shows the network-error empty view and ends the refresh.
 */
package com.ralrelia.jewelryshop.fragment;

final class RecordLoadFailedTask implements Runnable{
    final WithdrawRecordFragment fragment;
    RecordLoadFailedTask(WithdrawRecordFragment fragment) {
        this.fragment = fragment;
    }
    public final void run() {
        --fragment.pageIndex;
        fragment.listView.setShowNetworkErrorEmptyView(true);
        fragment.listView.onRefreshComplete();
        // The adapter may not exist yet, so it is notified only when present.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
