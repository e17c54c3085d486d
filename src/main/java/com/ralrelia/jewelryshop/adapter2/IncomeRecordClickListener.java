/*
 * Click handler that IncomeRecordProvider attaches to each row. It reads the provider's record
 * when clicked rather than when it is created, so it opens whatever record the provider holds at
 * that moment.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.IncomeDetailFragment;

/**
 * Opens IncomeDetailFragment inside CommonFragmentActivity, passing the provider's record in the
 * bundle under the "com.ralrelia.jewelryshop.Data" key.
 */
final class IncomeRecordClickListener implements View.OnClickListener {

    final IncomeRecordProvider provider;
    final LayoutInflater inflater;

    IncomeRecordClickListener(IncomeRecordProvider provider, LayoutInflater inflater) {
        this.provider = provider;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("com.ralrelia.jewelryshop.Data", this.provider.record);
        // The context comes from the inflater passed in at bind time, so no separate Context
        // reference is kept.
        Context context = this.inflater.getContext();
        String className = IncomeDetailFragment.class.getName();
        CommonFragmentActivity.start(context, className, data);
    }
}
