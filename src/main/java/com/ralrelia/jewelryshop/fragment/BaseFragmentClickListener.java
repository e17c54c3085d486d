/*
 * Reloads data when a view is clicked, by passing the click to the owning fragment's
 * onDataRefresh.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class BaseFragmentClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BaseFragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onDataRefresh();
    }
}
