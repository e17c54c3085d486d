/*
 * Starts account binding with the given user info on the withdraw fragment, then immediately
 * finishes the hosting activity.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.WXUserInfo;

final class WithdrawFinishTask implements Runnable{
    final WithdrawFragment fragment;
    final WXUserInfo info;

    WithdrawFinishTask(WithdrawFragment fragment, WXUserInfo info) {
        this.fragment = fragment;
        this.info = info;
    }
    public final void run() {
        fragment.startBindAccount(this.info);
        fragment.getActivity().finish();
    }
}
