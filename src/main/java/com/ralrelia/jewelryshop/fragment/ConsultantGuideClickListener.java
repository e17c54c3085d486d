/*
 * Click handler that stores IS_FIRST_CONSULTANT_INFO_GUIDE as true in PreferenceStore, then closes
 * the host activity through finishActivity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.storage.PreferenceStore;

final class ConsultantGuideClickListener implements View.OnClickListener {
    final ConsultantInfoGuideFragment fragment;

    ConsultantGuideClickListener(ConsultantInfoGuideFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(View v) {
        PreferenceStore.putBoolean("IS_FIRST_CONSULTANT_INFO_GUIDE", true);
        fragment.finishActivity();
    }
}
