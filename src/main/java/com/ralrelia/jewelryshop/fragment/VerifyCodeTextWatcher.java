/*
 * Watches the code input and updates two views after each change. Any text shows the clear view
 * and enables the login button; an empty or null field hides the clear view and disables the
 * button.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class VerifyCodeTextWatcher implements TextWatcher {
    final VerifyCodeFragment verifyCodeFragment;

    VerifyCodeTextWatcher(VerifyCodeFragment verifyCodeFragment) {
        this.verifyCodeFragment = verifyCodeFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only afterTextChanged acts; the other two callbacks are empty.
        if (editable != null && editable.length() > 0) {
            verifyCodeFragment.clearView.setVisibility(View.VISIBLE);
            verifyCodeFragment.loginButton.setEnabled(true);
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift.
            verifyCodeFragment.clearView.setVisibility(View.INVISIBLE);
            verifyCodeFragment.loginButton.setEnabled(false);
        }
    }
}
