/*
 * Runnable that starts the certification fragment's countdown when run, so the start can be posted
 * instead of called directly.
 */
package com.ralrelia.jewelryshop.fragment;

final class CertificationRefreshTask implements Runnable {
    final WithdrawCertificationFragment fragment;
    CertificationRefreshTask(WithdrawCertificationFragment fragment) {
        this.fragment = fragment;
    }
    public final void run() {
        fragment.startCountdown();
    }
}
