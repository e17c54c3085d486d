/*
 * Shows only the refresh view on the withdraw fragment and hides the nickname, auth view and
 * certification arrow when run.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class ShowEmptyStateTask implements Runnable{
    final WithdrawFragment fragment;

    ShowEmptyStateTask(WithdrawFragment fragment) {
        this.fragment = fragment;
    }
    public final void run() {
        fragment.refreshView.setVisibility(View.VISIBLE);
        fragment.nicknameView.setVisibility(View.GONE);
        fragment.authView.setVisibility(View.GONE);
        fragment.certificationArrow.setVisibility(View.GONE);
    }
}
