/*
 * Text watcher that acts only in onTextChanged and calls showPhotoError on every edit. The before
 * and after callbacks are empty, so each change to the text leads to exactly one call.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class CertificationTextWatcher implements TextWatcher {
    final CertificationFragment fragment;

    CertificationTextWatcher(CertificationFragment target) {
        fragment = target;

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.showPhotoError();
    }
}
