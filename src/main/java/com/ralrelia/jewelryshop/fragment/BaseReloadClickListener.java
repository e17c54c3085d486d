/*
 * Click handler that asks BaseFragment to refresh its data, behaving the same as
 * BaseRefreshClickListener.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class BaseReloadClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BaseReloadClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.onDataRefresh();
    }
}
