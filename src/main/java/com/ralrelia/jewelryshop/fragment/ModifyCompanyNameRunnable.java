/*
 * Runnable that publishes the new company name on the default EventBus and then closes the page
 * through the fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;

import org.greenrobot.eventbus.EventBus;

final class ModifyCompanyNameRunnable implements Runnable {

    final ModifyCompanyNameFragment fragment;
    final String companyName;

    ModifyCompanyNameRunnable(ModifyCompanyNameFragment fragment, String companyName) {
        this.fragment = fragment;
        this.companyName = companyName;
    }

    @Override
    public void run() {
        // The name travels paired with index 22 in a ValueIndexPair, and it is posted before the
        // activity is finished.
        EventBus.getDefault().post(new ValueIndexPair(companyName, 22));
        fragment.finishActivity();
    }
}
