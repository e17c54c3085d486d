/*
 * Keeps the list fragment's views in step with its adapter. On each data change it shows the empty
 * view when the adapter has no items. Otherwise it shows the list, and for a sectioned fragment
 * also the section header with the name the adapter supplies.
 */
package com.dorrafen.www.frameworks.ui;

import android.database.DataSetObserver;
import android.view.View;

import com.dorrafen.www.frameworks.keys.Nameable;

final class AdapterChangeObserver extends DataSetObserver {

    AdapterChangeObserver(BasePullToRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    final BasePullToRefreshListFragment fragment;

    @Override
    public final void onChanged() {
        if ((fragment.adapter != null) && (fragment.adapter.getCount() == 0)) {
            fragment.sectionHeader.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.INVISIBLE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            if (fragment.sectioned) {
                // While a pull refresh is running, the header is left as it is, so a data change
                // does not reveal it mid-refresh.
                if (!fragment.listView.isRefreshing()) {
                    fragment.sectionHeader.setVisibility(View.VISIBLE);
                }
                fragment.adapter.getItem(0);
                if (fragment.adapter instanceof Nameable) {
                    fragment.sectionHeader.setText(((Nameable) fragment.adapter).getName());
                }
            }
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.listView.invalidate();
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
