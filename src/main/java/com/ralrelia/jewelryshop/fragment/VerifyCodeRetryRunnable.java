/*
 * Runnable whose run asks the verify code fragment to send the code again through resendCode.
 */
package com.ralrelia.jewelryshop.fragment;

final class VerifyCodeRetryRunnable implements Runnable {
    final VerifyCodeFragment verifyCodeFragment;

    VerifyCodeRetryRunnable(VerifyCodeFragment verifyCodeFragment) {
        this.verifyCodeFragment = verifyCodeFragment;
    }

    @Override
    public void run() {
        verifyCodeFragment.resendCode();
    }
}
