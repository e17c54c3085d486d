/*
 * Runnable that hands a withdraw record to the detail fragment's showRecord when run, so the
 * display update can be posted.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.WithdrawRecord;

final class WithdrawDetailUpdater implements Runnable {
    final WithdrawDetailFragment fragment;
    final WithdrawRecord record;
    WithdrawDetailUpdater(WithdrawDetailFragment fragment, WithdrawRecord record) {
        this.fragment = fragment;
        this.record = record;
    }
    public final void run() {
        fragment.showRecord(this.record);
    }
}
