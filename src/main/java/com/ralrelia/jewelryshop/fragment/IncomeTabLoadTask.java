/*
 * Applies a loaded Income to the income tab. It shows totalProfits in the money label and appends
 * one IncomeTabProvider per item to the adapter. When no rows are added, pageNo steps back so the
 * next pull-up asks for that page again.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter2.IncomeTabProvider;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.model.Income;

import java.util.ArrayList;
import java.util.List;

final class IncomeTabLoadTask implements Runnable {
    final Income income;
    final IncomeTabFragment fragment;

    IncomeTabLoadTask(IncomeTabFragment fragment, Income income) {
        this.fragment = fragment;
        this.income = income;
    }

    @Override
    public final void run() {
        this.fragment.listView.setShowNetworkErrorEmptyView(false);
        this.fragment.listView.onRefreshComplete();
        // A null Income leaves the money label untouched and shows the empty view instead.
        if (this.income != null) {
            this.fragment.moneyView.setText(String.format(this.fragment.getString(R.string.label_money),
                    this.income.totalProfits));
            List<Income.IncomeInfo> items = this.income.items;
            // Rows are appended; only a pull-down in IncomeTabRefreshListener clears them first.
            if (items != null && items.size() > 0) {
                List<ListItem> providers = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    providers.add(new IncomeTabProvider(items.get(i)));
                }
                this.fragment.recordAdapter.addItems(providers);
                this.fragment.recordAdapter.notifyDataSetChanged();
                return;
            }
            // A non-null Income with no items still updates the money label, but it adds no rows
            // and drops pageNo by one, for example from 2 to 1.
            this.fragment.pageNo--;
            return;
        }
        this.fragment.pageNo--;
        this.fragment.showEmptyView();
    }
}
