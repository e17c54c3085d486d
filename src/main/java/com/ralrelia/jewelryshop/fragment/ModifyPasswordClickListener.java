/*
 * Click listener that passes its fragment to the static ModifyPasswordFragment.submit, so the
 * submit logic itself lives in that fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Submit new password.
 */
final class ModifyPasswordClickListener implements View.OnClickListener {

    final ModifyPasswordFragment fragment;

    ModifyPasswordClickListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ModifyPasswordFragment.submit(fragment);
    }
}
