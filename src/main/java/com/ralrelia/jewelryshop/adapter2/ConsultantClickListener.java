/*
 * Opens the consultant detail screen by starting CommonFragmentActivity with
 * ConsultantInfoFragment and the row's Consultant under the shared Data key.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.ConsultantInfoFragment;

final class ConsultantClickListener implements View.OnClickListener {
    final ConsultantItem item;
    final LayoutInflater inflater;

    ConsultantClickListener(ConsultantItem item, LayoutInflater inflater) {
        this.item = item;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Reads item.consultant when tapped and sends it as a Serializable.
        bundle.putSerializable("com.ralrelia.jewelryshop.Data", item.consultant);
        CommonFragmentActivity.start(inflater.getContext(),
                ConsultantInfoFragment.class.getName(), bundle);
    }
}
