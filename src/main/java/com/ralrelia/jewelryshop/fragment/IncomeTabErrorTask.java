/*
 * Steps pageNo back, shows the message as a toast and ends the refresh. The list rows and the
 * empty view are left as they were.
 */
package com.ralrelia.jewelryshop.fragment;

final class IncomeTabErrorTask implements Runnable {
    final String message;
    final IncomeTabFragment fragment;

    IncomeTabErrorTask(IncomeTabFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        this.fragment.pageNo--;
        this.fragment.showToast(this.message);
        this.fragment.listView.onRefreshComplete();
    }
}
