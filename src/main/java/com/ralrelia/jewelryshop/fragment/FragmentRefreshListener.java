/*
 * Re-runs the owning fragment's onInitialized when a confirm dialog is accepted, so initialization
 * can be retried from the dialog.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.ConfirmCallback;

final class FragmentRefreshListener implements ConfirmCallback {

    final BaseFragment fragment;

    FragmentRefreshListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.onInitialized();
    }
}
