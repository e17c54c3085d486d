/*
 * Runs on the UI thread once account info arrives. It stores the info on the fragment, shows its
 * nickname, and swaps visibility so the nickname replaces the unauthorized view, the reverse of
 * what BindErrorRunnable does.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.model.WXUserInfo;

final class BindWeChatInfoRunnable implements Runnable {
    final BindWithdrawAccountFragment fragment;

    final WXUserInfo info;

    BindWeChatInfoRunnable(BindWithdrawAccountFragment target,
                           WXUserInfo userInfo) {
        fragment = target;
        info = userInfo;
    }

    @Override
    public void run() {
        fragment.wxUserInfo = info;
        fragment.nicknameView.setText(info.nickname);
        fragment.nicknameView.setVisibility(View.VISIBLE);
        fragment.unauthorizedView.setVisibility(View.GONE);
    }
}
