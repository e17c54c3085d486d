package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

/**
 * Runs when a pay-by-another request succeeds: it closes the progress dialog, opens the success
 * page and finishes the request page.
 */
final class PayByAnotherSuccessRunnable implements Runnable {

    final PayByAnotherFragment fragment;

    PayByAnotherSuccessRunnable(PayByAnotherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProgressDialogs.dismissProgress();
        Navigator.openPayByAnotherSuccess(fragment.getActivity());
        // Finishing after the success page opens means back from the success page does not return
        // to this form.
        fragment.finishActivity();
    }
}
