/*
 * Steps pageNo back and shows the fragment's network error view. It also resets the money label to
 * the empty-money string, marks the list's empty view as a network error and ends the refresh.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;

final class IncomeTabEmptyTask implements Runnable {
    final IncomeTabFragment fragment;

    IncomeTabEmptyTask(IncomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.pageNo--;
        this.fragment.showNetworkErrorView();
        this.fragment.moneyView.setText(this.fragment.getString(R.string.label_empty_money));
        this.fragment.listView.setShowNetworkErrorEmptyView(true);
        this.fragment.listView.onRefreshComplete();
        // The redraw is skipped while no adapter has been set.
        if (this.fragment.recordAdapter != null) {
            this.fragment.recordAdapter.notifyDataSetChanged();
        }
    }
}
