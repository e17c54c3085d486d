/*
 * Click handler for the guide's enter button: it records that the guide was read, opens the main
 * page and then closes the guide.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

final class NormalGuideClickListener implements View.OnClickListener {

    final NormalGuideFragment fragment;

    NormalGuideClickListener(NormalGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // set guide has read
        PreferenceStore.putBoolean("PREFERENCE_KEY_GUIDE", true);

        Navigator.openMain(fragment.getActivity());
        // Finishing the guide activity takes it off the back stack, so pressing back from main
        // does not return here.
        fragment.finishActivity();
    }
}
