/*
 * Runnable that writes the user's memberName into the certification fragment's phoneView when run,
 * so the update can be posted.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.User;

final class MemberNameUpdater implements Runnable{
    final WithdrawCertificationFragment fragment;
    final User user;

    MemberNameUpdater(WithdrawCertificationFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final void run() {
        fragment.phoneView.setText(user.memberName);
    }
}
