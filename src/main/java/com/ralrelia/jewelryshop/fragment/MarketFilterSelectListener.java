/*
 * When a filter item is selected on the market list, opens CategoryProductListFragment in a
 * translucent-status-bar activity. The chosen FilterItem is passed as a Serializable under
 * "com.ralrelia.jewelryshop.FilterItem", so the receiving fragment must read that same key.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.activity.TranslucentStatusBarActivity;
import com.ralrelia.jewelryshop.listener.FilterItemListener;
import com.ralrelia.jewelryshop.model.FilterItem;

final class MarketFilterSelectListener implements FilterItemListener {
    final MarketProductListFragmentNew fragment;

    MarketFilterSelectListener(MarketProductListFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterSelected(FilterItem filter) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.ralrelia.jewelryshop.FilterItem", filter);
        TranslucentStatusBarActivity.startFragment(this.fragment.getActivity(), CategoryProductListFragment.class.getName(), arguments);
    }
}
