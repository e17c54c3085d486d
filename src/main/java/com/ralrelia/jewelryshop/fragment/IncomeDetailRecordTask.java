/*
 * Passes the captured IncomeRecord, together with the fragment, to
 * IncomeDetailFragment.applyRecord. The record is applied when and where the task is run, not
 * where it was created.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.IncomeRecord;

final class IncomeDetailRecordTask implements Runnable {
    final IncomeRecord record;
    final IncomeDetailFragment fragment;

    IncomeDetailRecordTask(IncomeDetailFragment fragment, IncomeRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public final void run() {
        IncomeDetailFragment.applyRecord(this.fragment, this.record);
    }
}
