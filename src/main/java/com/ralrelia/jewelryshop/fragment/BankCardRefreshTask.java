/*
 * Runnable wrapper that lets BankCardFragment.showRegisterTips be posted and run later.
 */
package com.ralrelia.jewelryshop.fragment;

final class BankCardRefreshTask implements Runnable{
    final BankCardFragment fragment;
    BankCardRefreshTask(BankCardFragment fragment) {
        this.fragment = fragment;
    }
    public final void run() {
        fragment.showRegisterTips();
    }
}
