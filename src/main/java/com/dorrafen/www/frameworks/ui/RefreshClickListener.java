/*
 * Makes a click on the attached view start a refresh through the fragment's onPullRefresh method.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    RefreshClickListener(BasePullToRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    final BasePullToRefreshListFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.onPullRefresh();
    }
}
