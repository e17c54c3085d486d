/*
 * Opens the withdrawal detail screen by starting CommonFragmentActivity with
 * WithdrawDetailFragment and the row's WithdrawRecord under the shared Data key.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.WithdrawDetailFragment;

final class WithdrawRecordClickListener implements View.OnClickListener {
    final WithdrawRecordItem item;
    final LayoutInflater inflater;

    WithdrawRecordClickListener(WithdrawRecordItem item,
            LayoutInflater inflater) {
        this.item = item;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Uses the item's record at tap time and passes it as a Serializable.
        bundle.putSerializable("com.ralrelia.jewelryshop.Data", item.withdrawRecord);
        CommonFragmentActivity.start(inflater.getContext(),
                WithdrawDetailFragment.class.getName(), bundle);
    }
}
