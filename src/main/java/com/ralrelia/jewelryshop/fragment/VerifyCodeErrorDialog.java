/*
 * Shows an error message in a SingleChoiceDialog whose only button uses the label_i_know string;
 * the second and last arguments are passed as null.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;

final class VerifyCodeErrorDialog implements Runnable {
    final VerifyCodeFragment verifyCodeFragment;
    final String message;

    VerifyCodeErrorDialog(VerifyCodeFragment verifyCodeFragment, String message) {
        this.verifyCodeFragment = verifyCodeFragment;
        this.message = message;
    }

    @Override
    public void run() {
        // getString needs the fragment attached, so this must run while the fragment is still
        // attached to its activity.
        String confirm = verifyCodeFragment.getString(R.string.label_i_know);
        SingleChoiceDialog.create(verifyCodeFragment.getActivity()).show(message, null, confirm,
            null);
    }
}
