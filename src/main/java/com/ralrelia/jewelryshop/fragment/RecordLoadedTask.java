/*
 * Handles a loaded page of withdraw records. It ends the refresh, wraps each record as a list item
 * and appends the items to the adapter. An empty page steps pageIndex back instead.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.WithdrawRecordItem;
import com.ralrelia.jewelryshop.model.WithdrawRecord;

import java.util.ArrayList;
import java.util.List;

final class RecordLoadedTask implements Runnable {
    final WithdrawRecordFragment fragment;
    final List records;

    RecordLoadedTask(WithdrawRecordFragment fragment, List records) {
        this.fragment = fragment;
        this.records = records;
    }
    public final void run() {
        fragment.listView.setShowNetworkErrorEmptyView(false);
        fragment.listView.onRefreshComplete();
        // A null or empty page undoes the increment made on pull-up, so the next pull asks for the
        // same page again.
        if (records != null && records.size() > 0) {
            List<ListItem> items = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                items.add(new WithdrawRecordItem((WithdrawRecord) records.get(i)));
            }
            // Items are appended, not replaced. Only a pull-down clears the adapter first.
            fragment.adapter.addItems(items);
            fragment.adapter.notifyDataSetChanged();
        } else {
            --fragment.pageIndex;
        }
    }
}
