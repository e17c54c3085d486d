/*
 * Opens the promoter detail screen for the owning row. The Promoter is put in a Bundle as a
 * Serializable under the shared data key, and CommonFragmentActivity is started with
 * PromoterDetailFragment's class name, using the inflater's context.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.PromoterDetailFragment;

final class PromoterClickListener implements View.OnClickListener {

    final PromoterItem owner;
    final LayoutInflater inflater;

    PromoterClickListener(PromoterItem owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putSerializable("com.ralrelia.jewelryshop.Data", owner.promoter);
        CommonFragmentActivity.start(inflater.getContext(), PromoterDetailFragment.class.getName(), extras);
    }
}
