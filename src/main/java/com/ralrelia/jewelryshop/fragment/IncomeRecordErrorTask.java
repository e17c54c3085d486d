/*
 * Steps pageNo back, marks the list's empty view as a network error and ends the refresh. When an
 * adapter exists, it also redraws the list so the rows match. For example, if page 3 fails, pageNo
 * returns to 2 and the next pull-up asks for 3 again.
 */
package com.ralrelia.jewelryshop.fragment;

final class IncomeRecordErrorTask implements Runnable {
    final IncomeRecordFragment fragment;

    IncomeRecordErrorTask(IncomeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.pageNo--;
        this.fragment.recordList.setShowNetworkErrorEmptyView(true);
        this.fragment.recordList.onRefreshComplete();
        if (this.fragment.recordAdapter != null) {
            this.fragment.recordAdapter.notifyDataSetChanged();
        }
    }
}
