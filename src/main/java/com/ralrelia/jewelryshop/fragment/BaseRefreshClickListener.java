/*
 * Click handler that asks BaseFragment to refresh its data, behaving the same as
 * BaseReloadClickListener.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class BaseRefreshClickListener implements View.OnClickListener{
    final BaseFragment fragment;
    BaseRefreshClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View v) {
        fragment.onDataRefresh();
    }
}
