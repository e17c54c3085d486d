/*
 * Shows the captured message in the income fragment's alert whenever the task is run.
 */
package com.ralrelia.jewelryshop.fragment;

final class IncomeMainMessageTask implements Runnable {
    final String message;
    final IncomeMainFragment fragment;

    IncomeMainMessageTask(IncomeMainFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        this.fragment.showAlert(this.message);
    }
}
