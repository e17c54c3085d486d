/*
 * Picks how a checkout failure is shown on the UI thread, by error code. Code 699 opens a
 * two-button prompt, 711 a plain alert, and any other code the pay-fail dialog with the message.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.PromptDialog;

final class CheckOutErrorRunnable implements Runnable {
    final CheckOutFragment fragment;

    final int code;

    final String message;

    CheckOutErrorRunnable(final CheckOutFragment target, final int errorCode,
                          final String errorMessage) {
        fragment = target;
        code = errorCode;
        message = errorMessage;
    }

    @Override
    public void run() {
        if (code == 699) {
            String error = message;
            // A null or empty message falls back to the overflow pay-fail string, so the prompt
            // always has text.
            if (TextUtils.isEmpty(error)) {
                error = fragment.getString(R.string.label_pay_fail_for_overflow);
            }

            String other = fragment.getString(R.string.label_pay_other);
            String back = fragment.getString(R.string.label_cancel);
            // The prompt's callback is CheckOutDialogListener: its confirm opens the order list
            // and its cancel does nothing.
            PromptDialog.create(fragment.getContext()).show(error, null, back, other,
                    new CheckOutDialogListener(fragment));
        } else if (code == 711) {
            fragment.showAlert(message);
        } else {
            fragment.showPayFailDialog(message);
        }
    }
}
