/*
 * Applies one loaded page of income records to the fragment's list. It clears the network-error
 * view, ends the refresh, wraps each record in an IncomeRecordProvider and appends the providers
 * to the adapter.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.IncomeRecordProvider;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.model.IncomeRecord;

import java.util.ArrayList;
import java.util.List;

final class IncomeRecordLoadTask implements Runnable {
    final List records;
    final IncomeRecordFragment fragment;

    IncomeRecordLoadTask(IncomeRecordFragment fragment, List records) {
        this.fragment = fragment;
        this.records = records;
    }

    @Override
    public final void run() {
        this.fragment.recordList.setShowNetworkErrorEmptyView(false);
        this.fragment.recordList.onRefreshComplete();
        // A null or empty page adds nothing and steps pageNo back, so the next pull-up asks for
        // the same page number again and the existing rows stay.
        if (this.records == null || this.records.size() <= 0) {
            this.fragment.pageNo--;
            return;
        }
        List<ListItem> providers = new ArrayList<>();
        for (int i = 0; i < this.records.size(); i++) {
            providers.add(new IncomeRecordProvider((IncomeRecord) this.records.get(i)));
        }
        // Rows are appended, not replaced. Only a pull-down in IncomeRecordRefreshListener clears
        // the adapter first.
        this.fragment.recordAdapter.addItems(providers);
        this.fragment.recordAdapter.notifyDataSetChanged();
    }
}
